/*
 * On click, dismisses the owning activity's menu dialog, which must already exist.
 */
package kr.go.belveria.sqsm.util;

import android.view.View;

class MenuDismissListener implements View.OnClickListener {

  final BaseActivity activity;

  MenuDismissListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.menuDialog.dismiss();
  }
}
