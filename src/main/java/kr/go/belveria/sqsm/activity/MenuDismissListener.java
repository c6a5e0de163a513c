/*
 * Closes MainActivity's menuDialog when the bound view is clicked, reading that field at click
 * time.
 */
package kr.go.belveria.sqsm.activity;

import android.view.View;

class MenuDismissListener implements View.OnClickListener {
    final MainActivity activity;

    MenuDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.menuDialog.dismiss();
    }
}
