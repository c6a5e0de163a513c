/*
 * Tracks one discovery run through three Bluetooth broadcasts. The start resets found, each found
 * device is compared with the name field, and the finish reports failure only if no device matched
 * during that run.
 */
package kr.go.belveria.sqsm.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Follows the discovery that BandClickListener starts: the device with the band's name is
 * connected and registered once with SQSM0013 (sqsm0013_band_callback); a discovery that ends
 * without it shows the not-found dialog.
 */
class BandDiscoveryReceiver extends BroadcastReceiver {
    final BandActivity activity;
    /**
     * Kept per run and cleared on DISCOVERY_STARTED, so a match from an earlier run doesn't hide a
     * later failure.
     */
    boolean found = false;

    BandDiscoveryReceiver(BandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case BluetoothAdapter.ACTION_DISCOVERY_STARTED:
                found = false;
                break;
            case BluetoothDevice.ACTION_FOUND:
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                String name = activity.bandNameEdit.getText().toString().trim();
                // Unnamed devices are skipped. The match ignores case and the spaces around the
                // typed name, so "band01" finds a device named "BAND01".
                if (device.getName() == null || !device.getName().equalsIgnoreCase(name)) {
                    break;
                }
                found = true;
                activity.bandSetCallback(device);
                // flag_13 is never cleared here, so this activity sends SQSM0013 at most once,
                // even if the band is found again in a later run.
                if (!activity.flag_13) {
                    activity.flag_13 = true;
                    activity.retrofit.getRetrofitData(activity.mApplicationSQSM.getToken(),
                            activity.mApplicationSQSM.getUserData().getISLPRSN_SN(),
                            activity.mRetrofitBody.SQSM0013(activity.mApplicationSQSM.getUserData().getISLPRSN_SN(),
                                    activity.mApplicationSQSM.getUserData().getTRMNL_SN(), device.getName()))
                            .enqueue(activity.sqsm0013_band_callback);
                }
                break;
            case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                if (!found) {
                    // isShowing is cleared so that BandBarcodeCallback accepts a new code after
                    // the dialog.
                    activity.stopProgress();
                    activity.isShowing = false;
                    activity.bandDialog();
                }
                break;
        }
    }
}
