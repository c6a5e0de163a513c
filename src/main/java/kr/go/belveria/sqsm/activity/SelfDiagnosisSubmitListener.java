/*
 * Validates the self-diagnosis form when the submit button is clicked. When the form is complete,
 * it asks for confirmation in a non-cancelable dialog whose buttons are handled by
 * SubmitConfirmListener and ResultDialogDismissListener, both given this listener.
 */
package kr.go.belveria.sqsm.activity;

import android.app.AlertDialog;
import android.view.View;

import kr.go.belveria.sqsm.R;

class SelfDiagnosisSubmitListener implements View.OnClickListener {
    final SelfDiagnosisActivity activity;

    SelfDiagnosisSubmitListener(SelfDiagnosisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The checks run in a fixed order: PYRXIA_AT, COUGH_AT, SORE_THROAT_AT, DYSPNEA_AT, then
        // both temperature fields. Only the first missing item is reported. An empty string is
        // what SymptomCheckListener stores for an unanswered question; a null answer would pass,
        // since "".equals(null) is false.
        if("".equals(activity.selfCheckData.getPYRXIA_AT())){
            activity.makeToast(activity.mContext.getString(R.string.not_PYRXIA_AT_message));
            return;
        }else if("".equals(activity.selfCheckData.getCOUGH_AT())){
            activity.makeToast(activity.mContext.getString(R.string.not_COUGH_AT_message));
            return;
        }else if("".equals(activity.selfCheckData.getSORE_THROAT_AT())){
            activity.makeToast(activity.mContext.getString(R.string.not_SORE_THROAT_AT_message));
            return;
        }else if("".equals(activity.selfCheckData.getDYSPNEA_AT())){
            activity.makeToast(activity.mContext.getString(R.string.not_DYSPNEA_AT_message));
            return;
        }else if("".equals(activity.bodyHeat1Input.getText().toString()) || "".equals(activity.bodyHeat2Input.getText().toString())){
            activity.makeToast(activity.mContext.getString(R.string.not_TEMPERATURE_message));
            return;
        }
        // Because of setCancelable(false), back presses and outside touches do not close the
        // dialog; only its two buttons do.
        new AlertDialog.Builder(activity.mContext)
                .setTitle(activity.mContext.getString(R.string.selfcheck_title))
                .setMessage(activity.mContext.getString(R.string.selfcheck_submit))
                .setCancelable(false)
                .setPositiveButton(activity.mContext.getString(R.string.check), new SubmitConfirmListener(this))
                .setNegativeButton(activity.mContext.getString(R.string.cancel), new ResultDialogDismissListener(this))
                .create()
                .show();

    }
}
