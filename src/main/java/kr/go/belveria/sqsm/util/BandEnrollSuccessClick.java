/*
 * Click handler that closes the menu dialog, announces successful band enrollment inside the app,
 * then finishes the activity stack.
 */
package kr.go.belveria.sqsm.util;

import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

class BandEnrollSuccessClick implements View.OnClickListener{

    final BaseActivity activity;

    BandEnrollSuccessClick(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.menuDialog != null && activity.menuDialog.isShowing())
            activity.menuDialog.dismiss();

        // Delivered only within this process, to receivers registered with LocalBroadcastManager
        // for this action string.
        Intent in = new Intent("BAND_ENROLLMENT_SUCCESS");
        LocalBroadcastManager.getInstance(activity.mContext).sendBroadcast(in);
        // Finishes this activity and every activity below it in the task that shares its affinity.
        activity.finishAffinity();
    }
}
