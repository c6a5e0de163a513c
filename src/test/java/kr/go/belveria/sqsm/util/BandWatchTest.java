/*
 * Drives MainActivity's smart band handling by calling its Gatt callback by hand, since there is
 * no radio under Robolectric. found gives the person a band name and broadcasts the discovery of a
 * device with that name, after which the app holds a Gatt for it. connected adds the band's
 * service, with a notifying TX characteristic and a writable RX one, then reports a connection and
 * a successful discovery. The tests check the band states sent under SQSM0014, the connect state,
 * the away count after a disconnect, and a notification that changes the stored connection count.
 */
package kr.go.belveria.sqsm.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.time.Duration;

import kr.go.belveria.sqsm.ServerTest;
import kr.go.belveria.sqsm.activity.MainActivity;

/** The registered band as the main screen watches it; the band's replies come through GattCallback. */
public class BandWatchTest extends ServerTest {

    /**
     * Typed as BaseActivity, whose UUIDs, callback and state fields the tests read.
     */
    private BaseActivity main;
    /**
     * The Gatt the app opened when discovery found the band; every callback is invoked with it.
     */
    private BluetoothGatt gatt;

    /** Opens the main screen for a person with a registered band and lets discovery find it. */
    private void found() {
        enrolled("M0001");
        // The name set here must match the name of the discovered device below.
        app.getUserData().setSMTBND_ESNTL_NM("SQSM-BAND-01");
        app.getUserData().setSMTBND_REGIST_AT("Y");
        app.getUserData().setSMTBND_USE_AT("Y");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(device).setName("SQSM-BAND-01");
        // The discovery broadcast goes through the activity's own receiver; the idle after it lets
        // the app open the Gatt.
        main.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        shadowOf(Looper.getMainLooper()).idle();
        gatt = app.getBluetoothGatt();
        // The system knows the device's name by its address, as discovery reported it.
        shadowOf(gatt.getDevice()).setName("SQSM-BAND-01");
    }

    /** The band found, connected and its services discovered. */
    private void connected() {
        found();
        BluetoothGattService service = new BluetoothGattService(main.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic tx = new BluetoothGattCharacteristic(main.TX_UUID, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        // The TX characteristic carries the CCCD descriptor, so notifications can be turned on for
        // it after discovery.
        tx.addDescriptor(new BluetoothGattDescriptor(BaseActivity.CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(tx);
        service.addCharacteristic(new BluetoothGattCharacteristic(main.RX_UUID, BluetoothGattCharacteristic.PROPERTY_WRITE, 0));
        // These services are what the shadow Gatt returns when the app runs service discovery.
        shadowOf(gatt).addDiscoverableService(service);
        main.mBluetoothGattCallback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, android.bluetooth.BluetoothProfile.STATE_CONNECTED);
        main.mBluetoothGattCallback.onServicesDiscovered(gatt, BluetoothGatt.GATT_SUCCESS);
    }

    @Test
    public void connectedBandIsReportedAndADisconnectStartsTheAwayCount() {
        connected();
        waitFor("connect dialog", () -> main.menuDialog != null && main.menuDialog.isShowing());
        // 01501 is reported for the connected band.
        assertEquals("01501", server.last("SQSM0014").get("SMTBND_STTUS_CODE").getAsString());
        assertEquals(BaseActivity.ConnectState.CONNECTED, main.mConnectState);

        main.mBluetoothGattCallback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, android.bluetooth.BluetoothProfile.STATE_DISCONNECTED);
        waitFor("disconnect report", () -> "01502".equals(server.last("SQSM0014").get("SMTBND_STTUS_CODE").getAsString())
                && main.mConnectState == BaseActivity.ConnectState.DISCONNECTING);
        assertTrue(main.isDisableCount);
        // The disconnect starts the away count at 1, and the connect dialog stays up while it
        // runs.
        assertEquals(1, main.disableCount);
        assertTrue(main.menuDialog.isShowing());

        // The band is back before the count runs out: the next tick ends the count.
        main.mConnectState = BaseActivity.ConnectState.CONNECTED;
        // One second is one tick of the count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(main.isDisableCount);
        assertEquals(0, main.disableCount);
    }

    @Test
    public void failedServiceDiscoveryLeavesTheBandUnconnected() {
        found();
        // Discovery fails without any earlier connect callback, so the state must stay short of
        // CONNECTED.
        main.mBluetoothGattCallback.onServicesDiscovered(gatt, BluetoothGatt.GATT_FAILURE);

        assertNotEquals(BaseActivity.ConnectState.CONNECTED, main.mConnectState);
    }

    @Test
    public void powerOffPacketWithANewCountReportsTheDestroyedBand() {
        connected();
        // The stored count is 3 before the notification.
        app.setBandConnCount(3);
        BluetoothGattCharacteristic tx = gatt.getService(main.SERVICE_UUID).getCharacteristic(main.TX_UUID);
        // A two-byte notification on TX; after it the stored count is 4, one more than before, the
        // band name is kept, and 01503 goes out.
        tx.setValue(new byte[]{(byte) 0xE0, 0x04});
        main.mBluetoothGattCallback.onCharacteristicChanged(gatt, tx);
        waitFor("destroyed report", () -> "01503".equals(server.last("SQSM0014").get("SMTBND_STTUS_CODE").getAsString()));

        assertEquals(4, app.getBandConnCount());
        assertEquals("SQSM-BAND-01", app.getBandName());
    }
}
