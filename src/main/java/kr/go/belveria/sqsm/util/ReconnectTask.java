/*
 * Retries the owner's Bluetooth GATT connection whenever a GATT exists and the state is not
 * CONNECTED, and posts owner.reconnect on the owner's handler again.
 */
package kr.go.belveria.sqsm.util;

import android.util.Log;

class ReconnectTask implements Runnable {
    final BaseActivity owner;

    ReconnectTask(BaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.mApplicationSQSM.getBluetoothGatt() != null
                && owner.mConnectState != BaseActivity.ConnectState.CONNECTED) {
            if (owner.mApplicationSQSM.getBluetoothGatt().connect()) {
                Log.e(owner.TAG , " reconnect() - mBluetoothGatt.connect() OK!");
            } else {
                Log.e(owner.TAG , " reconnect() - mBluetoothGatt.connect() FAILED!");
            }
            // The state becomes CONNECTING whether connect() returned true or false.
            owner.mConnectState = BaseActivity.ConnectState.CONNECTING;
        }
        // This repost runs on every pass, even with a null or connected GATT.
        owner.mAutoHandler.postDelayed(owner.reconnect, 30000);
    }
}
