/*
 * Dialog button handler for AgreeActivity that only dismisses the dialog whose button was pressed,
 * whatever the button index.
 */
package kr.go.belveria.sqsm.activity;

import android.content.DialogInterface;

class AgreeDismissListener implements DialogInterface.OnClickListener {

    final AgreeActivity activity;

    AgreeDismissListener(AgreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
