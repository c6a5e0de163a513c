/*
 * Click listener that forwards each click, with the clicked view, to the owning
 * PermissionGuideDialog's buttonHandler.
 */
package kr.go.belveria.sqsm.dialog;

import android.view.View;

class ClickDelegate implements View.OnClickListener {
    final PermissionGuideDialog owner;

    ClickDelegate(PermissionGuideDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(View view) {
        owner.buttonHandler.onClick(view);
    }
}
