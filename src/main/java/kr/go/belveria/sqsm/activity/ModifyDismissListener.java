/*
 * Dialog button handler for ModifyActivity that only dismisses the dialog whose button was
 * pressed, whatever the button index.
 */
package kr.go.belveria.sqsm.activity;

import android.content.DialogInterface;

class ModifyDismissListener implements DialogInterface.OnClickListener {

    final ModifyActivity activity;

    ModifyDismissListener(ModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
