/*
 * Dialog button handler that only dismisses the dialog it was clicked in; the enrollment screen's
 * state stays as it was.
 */
package kr.go.belveria.sqsm.activity;

import android.content.DialogInterface;

class EnrollmentDismissListener implements DialogInterface.OnClickListener {
    final EnrollmentActivity activity;

    EnrollmentDismissListener(EnrollmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
