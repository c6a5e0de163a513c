/*
 * On click, restarts Bluetooth device discovery through the application's adapter, then dismisses
 * the menu dialog and shows progress. menuDialog must not be null.
 */
package kr.go.belveria.sqsm.util;

import android.view.View;

class DiscoveryClickListener implements View.OnClickListener {

  final BaseActivity activity;

  DiscoveryClickListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    //기존 Discovery 중지
    if (activity.mApplicationSQSM.getBluetoothAdapter().isDiscovering()) {
      activity.mApplicationSQSM.getBluetoothAdapter().cancelDiscovery();
    }

    //Discovery 시작
    activity.mApplicationSQSM.getBluetoothAdapter().startDiscovery();
    activity.menuDialog.dismiss();
    activity.startProgress("");
  }
}
