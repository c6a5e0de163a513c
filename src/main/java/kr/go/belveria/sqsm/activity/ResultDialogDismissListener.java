/*
 * Button handler owned by SelfDiagnosisSubmitListener; it only dismisses its dialog and changes no
 * state.
 */
package kr.go.belveria.sqsm.activity;

import android.content.DialogInterface;

class ResultDialogDismissListener implements DialogInterface.OnClickListener {

    final SelfDiagnosisSubmitListener owner;

    ResultDialogDismissListener(SelfDiagnosisSubmitListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
