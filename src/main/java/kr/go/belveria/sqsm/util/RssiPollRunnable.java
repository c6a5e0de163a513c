/*
 * Repeating task that asks the band for its signal strength every 30 seconds; the value arrives in
 * GattCallback.onReadRemoteRssi.
 */
package kr.go.belveria.sqsm.util;

class RssiPollRunnable implements Runnable {
    final BaseActivity activity;

    RssiPollRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if(activity.mConnectState == BaseActivity.ConnectState.CONNECTED && activity.mApplicationSQSM.getBluetoothGatt() != null)
            activity.rssi_flag = activity.mApplicationSQSM.getBluetoothGatt().readRemoteRssi();

        // Rescheduled even when not connected, so polling keeps running while the band is
        // disconnected.
        activity.readRssiHandler.postDelayed(activity.readRssiRunnable, 30000);
    }
}
