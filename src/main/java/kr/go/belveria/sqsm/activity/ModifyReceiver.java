/*
 * Routes action broadcasts for ModifyActivity. "WPSON" shows the success dialog, "STOPPROGRESS"
 * clears the spinner, and "WPSNOTSEARCH" clears it and shows a not-found toast through the
 * application object. Any other action is ignored.
 */
package kr.go.belveria.sqsm.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kr.go.belveria.sqsm.R;

class ModifyReceiver extends BroadcastReceiver {

    final ModifyActivity activity;

    ModifyReceiver(ModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {

            case "WPSON":
                activity.wpsSuccessDialog();
                break;

            case "STOPPROGRESS":
                activity.stopProgress();
                break;

            case "WPSNOTSEARCH":
                activity.stopProgress();
                activity.mApplicationSQSM.showToast(activity.mContext, activity.mContext.getString(R.string.not_wps_search_msg));
                break;
        }
    }
}
