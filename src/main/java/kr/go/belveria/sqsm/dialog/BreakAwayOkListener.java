/*
 * OK-button handler for BreakAwayDialog that releases the dialog's alarm player, logs the
 * application's selected items and then closes the dialog.
 */
package kr.go.belveria.sqsm.dialog;

import android.view.View;

class BreakAwayOkListener implements View.OnClickListener {
    final BreakAwayDialog dialog;

    BreakAwayOkListener(BreakAwayDialog d) {
        dialog = d;
    }

    @Override
    public void onClick(View view) {
        dialog.beepAlarm.releasePlayer();
        dialog.logE(dialog.mApplicationSQSM.getSelectedItems().toString());
        dialog.finish();
    }
}
