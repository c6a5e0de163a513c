/*
 * Completes band enrollment on click. It dismisses any showing menu, sends a
 * "BAND_ENROLLMENT_SUCCESS" local broadcast to receivers inside this app, and clears the stored
 * band name and connection count. It then closes this activity and those below it in its task.
 */
package kr.go.belveria.sqsm.util;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Intent;
import android.view.View;

class EnrollmentSuccessListener implements View.OnClickListener {

  final BaseActivity activity;

  EnrollmentSuccessListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (activity.menuDialog != null && activity.menuDialog.isShowing()) {
      activity.menuDialog.dismiss();
    }
    Intent intent = new Intent("BAND_ENROLLMENT_SUCCESS");
    LocalBroadcastManager.getInstance(activity.mContext).sendBroadcast(intent);
    activity.mApplicationSQSM.clearBandName();
    activity.mApplicationSQSM.clearBandConnCount();
    activity.finishAffinity();
  }
}
