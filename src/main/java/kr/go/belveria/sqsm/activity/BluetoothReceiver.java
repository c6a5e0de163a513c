/*
 * Reacts to Bluetooth discovery broadcasts for MainActivity while it searches for the user's
 * registered band. A found device whose name matches SMTBND_ESNTL_NM, ignoring case, is passed to
 * bandSetCallback and raises activity.busy. When discovery finishes, busy decides whether the
 * "band not found" dialog and progress stop happen. busy is then cleared for the next scan.
 */
package kr.go.belveria.sqsm.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BluetoothReceiver extends BroadcastReceiver {

    final MainActivity activity;

    BluetoothReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case BluetoothAdapter.ACTION_DISCOVERY_STARTED:
                break;
            case BluetoothDevice.ACTION_FOUND:
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Devices with no name or an empty name are skipped, so the name comparison never
                // sees null.
                if (device.getName() != null && !"".equals(device.getName())) {
                    if (activity.mApplicationSQSM.getUserData().getSMTBND_ESNTL_NM().equalsIgnoreCase(device.getName())) {
                        activity.busy = true;
                        activity.bandSetCallback(activity.mApplicationSQSM.bluetoothAdapter.getRemoteDevice(device.getAddress()));
                    }
                }
                break;
            case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                // This runs only if no GATT connection exists, no band dialog is showing and a
                // band name is registered. If busy is set, a match was already handed off, so only
                // the flag is reset.
                if (activity.mApplicationSQSM.getBluetoothGatt() == null && !activity.bandShowing && !"".equals(activity.mApplicationSQSM.getUserData().getSMTBND_ESNTL_NM())) {
                    // the band was not found during discovery
                    if (!activity.busy) {
                        // The band dialog is not stacked over a menuDialog that is still showing,
                        // but progress is stopped either way.
                        if (activity.menuDialog != null) {
                            if (!activity.menuDialog.isShowing()) {
                                activity.bandDialog();
                            }
                        } else  {
                            activity.bandDialog();
                        }
                        activity.stopProgress();
                    }
                    activity.busy = false;
                }
                break;
        }
    }
}
