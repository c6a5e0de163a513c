/*
 * Dismisses the activity's menu dialog on click, guarded so a null or already hidden dialog is
 * left alone; behaves the same as MenuCloseClick.
 */
package kr.go.belveria.sqsm.util;

import android.view.View;

public class MenuDismissClick implements View.OnClickListener {
    final BaseActivity activity;

    public MenuDismissClick(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.menuDialog != null && activity.menuDialog.isShowing())
            activity.menuDialog.dismiss();
    }
}
