/*
 * Receives Bluetooth GATT events for the band and forwards them to the BaseActivity and the shared
 * application object. Incoming characteristic data goes to rxHandler; a connect triggers service
 * discovery, and a completed discovery enables notifications, marks the activity connected, starts
 * RSSI polling and reports the connection to the server. A disconnect reports to the server and
 * schedules a reconnect, while a device whose name matches the stored band name instead triggers
 * the band destruction dialog. RSSI readings requested by the polling task are stored with a
 * timestamp.
 */
package kr.go.belveria.sqsm.util;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

class GattCallback extends BluetoothGattCallback {
    final BaseActivity activity;

    GattCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Notifications and explicit reads share one path, so rxHandler must handle both.
        activity.rxHandler(characteristic);
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        activity.rxHandler(characteristic);
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        // Compares against the device of the application's stored gatt, not the gatt argument,
        // ignoring case: "Band01" and "BAND01" count as equal and take the destruction branch
        // whatever newState is; GATT callbacks do not run on the main thread, hence the
        // main-looper post there.
        if(!activity.mApplicationSQSM.getBandName().equalsIgnoreCase(activity.mApplicationSQSM.getBluetoothGatt().getDevice().getName())){
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                Log.e(activity.TAG, "Connected to GATT server.");
                activity.mApplicationSQSM.getBluetoothGatt().discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                Log.e(activity.TAG, "Disconnected from GATT server.");

                // Reports code "01502" only when both band flags are "Y"; the reconnect below is
                // scheduled either way.
                if ("Y".equals(activity.mApplicationSQSM.getUserData().getSMTBND_REGIST_AT()) && "Y".equals(activity.mApplicationSQSM.getUserData().getSMTBND_USE_AT()))
                    activity.retrofit.getRetrofitData(activity.mApplicationSQSM.getToken(), activity.mApplicationSQSM.getUserData().getISLPRSN_SN(), activity.mRetrofitBody.SQSM0014("01502")).enqueue(activity.sqsm0014_callback);

                // Retries after 100 ms through the activity's reconnect task.
                activity.mAutoHandler.postDelayed(activity.reconnect, 100);
            }
        }else {
            // 밴드 파기로 인한 연결 해제
            new Handler(Looper.getMainLooper()).post(new BandDestructionRunnable(this));
        }
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) { // 기기의 RSSI
        if (status == BluetoothGatt.GATT_SUCCESS) {
            long now = System.currentTimeMillis();
            final Date date = new Date(now);
            // Second-resolution local time, so readings taken within the same second get the same
            // timestamp string.
            SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String strDate = sdfNow.format(date);

            Log.e(activity.TAG, "onReadRemoteRssi average = " + rssi);
            activity.mApplicationSQSM.addRssi(strDate, rssi);
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        // A failed discovery, or a device without the band's service, leaves the band unconnected.
        if (status != BluetoothGatt.GATT_SUCCESS || activity.mApplicationSQSM.bluetoothGatt.getService(activity.SERVICE_UUID) == null) {
            activity.stopProgress();
            return;
        }
        BluetoothGattCharacteristic notiChar = activity.mApplicationSQSM.bluetoothGatt.getService(activity.SERVICE_UUID).getCharacteristic(activity.TX_UUID);
        activity.mApplicationSQSM.getBluetoothGatt().setCharacteristicNotification(notiChar, true);

        // setCharacteristicNotification only enables delivery on the phone; writing
        // ENABLE_NOTIFICATION_VALUE to the CCCD descriptor asks the band itself to send
        // notifications.
        BluetoothGattDescriptor descriptor = notiChar.getDescriptor(BaseActivity.CCCD);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        activity.mApplicationSQSM.getBluetoothGatt().writeDescriptor(descriptor);

        // Marked connected right after queuing the descriptor write, before its result arrives;
        // RssiPollRunnable reads RSSI only in this state.
        activity.mConnectState = BaseActivity.ConnectState.CONNECTED;

        activity.sensor_init();
        // rssi_flag holds the result of the last readRemoteRssi request, so the poll is started
        // here only if no read has yet been accepted.
        if (!activity.rssi_flag) {
            activity.readRssiHandler.postDelayed(activity.readRssiRunnable, 30000);
        }

        // The connect counterpart of the "01502" report, sent under the same two flags.
        if ("Y".equals(activity.mApplicationSQSM.getUserData().getSMTBND_REGIST_AT()) && "Y".equals(activity.mApplicationSQSM.getUserData().getSMTBND_USE_AT()))
            activity.retrofit.getRetrofitData(activity.mApplicationSQSM.getToken(), activity.mApplicationSQSM.getUserData().getISLPRSN_SN(), activity.mRetrofitBody.SQSM0014("01501")).enqueue(activity.sqsm0014_callback);

        activity.stopProgress();
    }
}
