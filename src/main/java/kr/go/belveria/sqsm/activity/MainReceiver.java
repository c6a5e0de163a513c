/*
 * Routes app-wide action broadcasts for MainActivity. "BAND" either shows a status dialog or
 * starts searching for the registered band. "DISCONNECT" tears the band link down and closes the
 * menu. "BAND_ENROLLMENT_SUCCESS" stops discovery and the location service. The remaining actions
 * forward to progress or error dialogs. The search works together with BluetoothReceiver: this
 * class registers it for discovery broadcasts before starting discovery, and "DISCONNECT"
 * unregisters it.
 */
package kr.go.belveria.sqsm.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

class MainReceiver extends BroadcastReceiver {

    final MainActivity activity;

    MainReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case "BAND":
                // All four conditions must hold: user data is present, a band name is set, the use
                // flag is "Y" and the registration flag is "Y". Otherwise "BAND" does nothing.
                if (activity.mApplicationSQSM.getUserData() != null &&
                        !"".equals(activity.mApplicationSQSM.getUserData().getSMTBND_ESNTL_NM()) &&
                        "Y".equals(activity.mApplicationSQSM.getUserData().getSMTBND_USE_AT()) &&
                        "Y".equals(activity.mApplicationSQSM.getUserData().getSMTBND_REGIST_AT())) {

                    // The two status dialogs need both the registered name to equal getBandName(),
                    // ignoring case, and the exact status code. A different band name, or any
                    // other code, falls through to discovery.
                    if (activity.mApplicationSQSM.getUserData().getSMTBND_ESNTL_NM().equalsIgnoreCase(activity.mApplicationSQSM.getBandName()) && "01503".equals(activity.mApplicationSQSM.getUserData().getSMTBND_STTUS_CODE())) {
                        activity.bandDestructionDialog();
                    } else if (activity.mApplicationSQSM.getUserData().getSMTBND_ESNTL_NM().equalsIgnoreCase(activity.mApplicationSQSM.getBandName()) && "01504".equals(activity.mApplicationSQSM.getUserData().getSMTBND_STTUS_CODE())) {
                        activity.bandOutDialog();
                    } else {
                        // search nearby devices for the registered band
                        activity.startProgress("");
                        IntentFilter filter = new IntentFilter();
                        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
                        filter.addAction(BluetoothDevice.ACTION_FOUND);
                        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
                        // The receiver is registered before startDiscovery so that the started and
                        // early found broadcasts are not missed.
                        activity.registerReceiver(activity.bluetoothReceiver, filter);
                        activity.mApplicationSQSM.getBluetoothAdapter().startDiscovery();
                    }
                }
                break;
            case "DISCONNECT":
                activity.mApplicationSQSM.setBandConnCount(99999);
                activity.unregisterReceiver(activity.bluetoothReceiver);
                activity.disconnect();
                if (activity.menuDialog != null) {
                    if (activity.menuDialog.isShowing()) {
                        activity.menuDialog.dismiss();
                    }
                }
                break;
            case "BAND_ENROLLMENT_SUCCESS":
                // Discovery is cancelled only if it is running. Enrollment success then also stops
                // the location service.
                if (activity.mApplicationSQSM.getBluetoothAdapter().isDiscovering()) {
                    activity.mApplicationSQSM.getBluetoothAdapter().cancelDiscovery();
                }
                activity.stopLocationService();
                break;
            case "STOPPROGRESS":
                activity.stopProgress();
                break;
            case "GPS_ERROR":
                Log.e(activity.TAG, "GPS_ERROR");
                activity.gpsErrorDialog();
                break;
            case "WPS_OFF":
                Log.e(activity.TAG, "WPS_OFF");
                activity.wpsOffDialog();
                break;
        }
    }
}
