/*
 * Click listener that dismisses the owning activity's menu dialog, which must not be null.
 */
package kr.go.belveria.sqsm.util;

import android.view.View;

class MenuCancelListener implements View.OnClickListener {

  final BaseActivity activity;

  MenuCancelListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.menuDialog.dismiss();
  }
}
