package kr.go.belveria.sqsm.util;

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
    b.m.a.b_2.a(activity.mContext).a(intent);
    activity.mApplicationSQSM.onEnrollmentSuccess();
    activity.mApplicationSQSM.onEnrollmentFinish();
    activity.finishAffinity();
  }
}
