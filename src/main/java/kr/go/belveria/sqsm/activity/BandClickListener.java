/*
 * Dispatches the band screen's close and check clicks by view id. Check validates the typed name
 * and starts a Bluetooth discovery whose broadcasts BandDiscoveryReceiver handles.
 */
package kr.go.belveria.sqsm.activity;

import android.view.View;

import kr.go.belveria.sqsm.R;

/**
 * Close ends the band screen; check searches for the band named in the name field.
 */
class BandClickListener implements View.OnClickListener {
    final BandActivity activity;

    BandClickListener(BandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_band_close:
                activity.finish();
                break;
            case R.id.ll_band_check:
                // The name is trimmed, so a name made only of spaces counts as empty and no
                // discovery starts.
                if ("".equals(activity.bandNameEdit.getText().toString().trim())) {
                    activity.makeToast(activity.mContext.getString(R.string.not_band_msg));
                    break;
                }
                // A running discovery is restarted so that it looks for this name.
                if (activity.mApplicationSQSM.getBluetoothAdapter().isDiscovering()) {
                    activity.mApplicationSQSM.getBluetoothAdapter().cancelDiscovery();
                }
                // BandDiscoveryReceiver clears this progress when discovery finishes without a
                // match.
                activity.startProgress("");
                activity.mApplicationSQSM.getBluetoothAdapter().startDiscovery();
                break;
        }
    }
}
