/*
 * Click handler that closes the activity's menu dialog; menuDialog must be set beforehand.
 */
package kr.go.belveria.sqsm.util;

import android.view.View;

class MenuHideListener implements View.OnClickListener {

  final BaseActivity activity;

  MenuHideListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.menuDialog.dismiss();
  }
}
