/*
 * Turns decoded QR text into a band search by filling the activity's name field and clicking its
 * check layout, which BandClickListener handles.
 */
package kr.go.belveria.sqsm.activity;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

/**
 * A scanned QR code is the band's name: it fills the name field and starts the search. Further
 * results are ignored while that search runs (isShowing).
 */
class BandBarcodeCallback implements BarcodeCallback {
    final BandActivity activity;

    BandBarcodeCallback(BandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void barcodeResult(BarcodeResult result) {
        if (activity.isShowing || result.getText() == null) {
            return;
        }
        // Set before the click so that later decodes are dropped; BandDiscoveryReceiver clears it
        // when a discovery ends without a match.
        activity.isShowing = true;
        activity.bandNameEdit.setText(result.getText());
        activity.checkLayout.performClick();
    }
}
