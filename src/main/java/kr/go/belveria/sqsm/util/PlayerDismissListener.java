/*
 * When the dialog is dismissed, stops and rewinds the beep loop, then releases its player, so
 * later alerts only vibrate until BeepAlarm.refresh runs.
 */
package kr.go.belveria.sqsm.util;

import android.content.DialogInterface;

class PlayerDismissListener implements DialogInterface.OnDismissListener {

  final BaseActivity activity;
  final BeepAlarm player;

  PlayerDismissListener(BaseActivity activity, BeepAlarm player) {
    this.activity = activity;
    this.player = player;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    player.stopPlayer();
    player.releasePlayer();
  }
}
