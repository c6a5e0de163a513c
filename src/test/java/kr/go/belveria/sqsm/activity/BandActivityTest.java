/*
 * Robolectric tests for the band screen, reached the way a person reaches it: from the info
 * screen's band-search button after enrolment. A scanned QR text starts Bluetooth discovery. A
 * discovered device with the same name is connected and registered with the server as SQSM0013.
 * Leaving through the success dialog resets the stored band state and closes the screen. The other
 * cases cover a phone with no Bluetooth and a check with no band name.
 */
package kr.go.belveria.sqsm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.ServerTest;

public class BandActivityTest extends ServerTest {

    /**
     * Builds the band screen from the intent ModifyActivity really starts, so a change to that
     * navigation fails here first; camera permission is granted first because the screen scans on
     * opening.
     */
    private BandActivity bandScreen() {
        enrolled("M0001");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ModifyActivity info = Robolectric.buildActivity(ModifyActivity.class).setup().get();
        info.findViewById(R.id.bt_band_search).performClick();
        Intent toBand = shadowOf(info).getNextStartedActivity();
        assertEquals(BandActivity.class.getName(), toBand.getComponent().getClassName());
        return Robolectric.buildActivity(BandActivity.class, toBand).setup().get();
    }

    @Test
    public void scannedBandIsFoundConnectedAndRegistered() {
        BandActivity band = bandScreen();
        // Calls the scanner callback directly instead of decoding a camera frame; only the
        // Result's text matters, so the raw bytes, points and image are null.
        band.scanCallback.barcodeResult(new BarcodeResult(new Result("SQSM-BAND-01", null, null, BarcodeFormat.QR_CODE), null));
        assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());

        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(device).setName("SQSM-BAND-01");
        // The device's name equals the scanned text, which is how the screen tells this device
        // apart from others found during discovery.
        band.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        waitFor("success dialog", () -> band.menuDialog != null && band.menuDialog.isShowing());

        assertEquals("SQSM-BAND-01", server.last("SQSM0013").get("SMTBND_ESNTL_NM").getAsString());
        assertEquals("00:11:22:33:44:55", app.getBluetoothGatt().getDevice().getAddress());

        // A band name is set just before exit so the next assertion proves exit clears it to the
        // empty string rather than leaving whatever was stored.
        app.setBandName("OLD-BAND");
        band.menuDialog.findViewById(R.id.ll_band_exit).performClick();
        assertEquals("", app.getBandName());
        assertEquals(99999, app.getBandConnCount());
        assertTrue(band.isFinishing());
    }

    @Test
    public void phoneWithoutBluetoothIsToldAndTheScreenCloses() {
        // With Bluetooth reported unsupported, the screen toasts not_band_msg and finishes during
        // setup; the controller is kept so the activity can be destroyed afterwards.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        ActivityController<BandActivity> band = Robolectric.buildActivity(BandActivity.class).setup();

        assertEquals(app.getString(R.string.not_band_msg), ShadowToast.getTextOfLatestToast());
        assertTrue(band.get().isFinishing());
        band.destroy();
    }

    @Test
    public void emptyBandNameIsRefused() {
        BandActivity band = bandScreen();
        // Pressing check before any scan leaves the band name empty, which gives the same
        // not_band_msg toast as a phone without Bluetooth.
        band.findViewById(R.id.ll_band_check).performClick();

        assertEquals(app.getString(R.string.not_band_msg), ShadowToast.getTextOfLatestToast());
    }
}
