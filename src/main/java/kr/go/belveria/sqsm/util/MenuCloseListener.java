/*
 * Dismisses the activity's menu dialog on click; menuDialog must not be null when the click
 * happens.
 */
package kr.go.belveria.sqsm.util;

import android.view.View;

class MenuCloseListener implements View.OnClickListener {

  final BaseActivity activity;

  MenuCloseListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.menuDialog.dismiss();
  }
}
