/*
 * Click handler that dismisses the menu dialog when it exists and is showing; repeated clicks or a
 * missing dialog do nothing.
 */
package kr.go.belveria.sqsm.util;

import android.view.View;

class MenuCloseClick implements View.OnClickListener{

    final BaseActivity activity;

    MenuCloseClick(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.menuDialog != null && activity.menuDialog.isShowing())
            activity.menuDialog.dismiss();
    }
}
