/*
 * OK handler for NotMovementDialog that silences and frees any buzzer, sends a local "MOTION"
 * broadcast and then closes the dialog.
 */
package kr.go.belveria.sqsm.dialog;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Intent;
import android.view.View;

class NotMovementOkListener implements View.OnClickListener {
    final NotMovementDialog dialog;

    NotMovementOkListener(NotMovementDialog d) {
        dialog = d;
    }

    @Override
    public void onClick(View v){
        // beepAlarm is null when the dialog was opened with flag "move2", because set() then
        // starts no buzzer.
        if(dialog.beepAlarm != null){
            dialog.beepAlarm.stopPlayer();
            dialog.beepAlarm.releasePlayer();
        }
        // Sends an Intent with action "MOTION" through LocalBroadcastManager before the dialog finishes.
        Intent sendIntent = new Intent("MOTION");
        LocalBroadcastManager.getInstance(dialog.mContext).sendBroadcast(sendIntent);
        dialog.finish();

    }

}
