/*
 * Robolectric tests of CheckLocation's Wi-Fi side. They cover saving the home fingerprint, scoring
 * later scans against it, reporting the Wi-Fi switch, and moving the plain home file to the
 * encrypted one. Scans are simulated by setting the shadow WifiManager's results and broadcasting
 * SCAN_RESULTS_AVAILABLE_ACTION. The main looper is then run so that CheckLocation's receivers and
 * timers act. A listener records the status events as strings for the assertions.
 */
package com.tortavia.CheckLocationModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The Wi-Fi side of the location check: the home fingerprint and the score against it. */
@RunWith(RobolectricTestRunner.class)
public class CheckLocationTest {
    private Application app;
    private WifiManager wifi;
    /**
     * Events are recorded in arrival order, so tests can check which one came first as well as
     * whether one came at all.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Only the status, Wi-Fi status and home-scan callbacks are recorded; the GPS and log
     * callbacks are ignored.
     */
    private final CheckLocationListener listener = new CheckLocationListener() {
        @Override public void onGPSLocationChanged(Location location) { }
        @Override public void onStatusChanged(int status) { events.add("status " + status); }
        @Override public void onWPSStatusChanged(int status) { events.add("wifi " + status); }
        @Override public void onGPSStatusChanged(int status) { }
        @Override public void onWPSScanHomeFinished() { events.add("home scanned"); }
        @Override public void onLogMessage(int priority, String message) { }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Grants fine location before any CheckLocation is built in a test.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    }

    /** The radio finds these access points and says so. */
    public static void wifiScan(Application app, String... bssids) {
        List<ScanResult> results = new ArrayList<>();
        for (String bssid : bssids) {
            ScanResult result = new ScanResult();
            result.BSSID = bssid;
            results.add(result);
        }
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(results);
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
    }

    private void scan(String... bssids) {
        wifiScan(app, bssids);
        // Advances the main looper by one second, running whatever the broadcast and the scan
        // handling post within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void homeFingerprintSurvivesARestartAndAScanOfHomeCountsAsHome() {
        wifi.setWifiEnabled(true);
        // resetHome is called on an instance that is never started, so the later scans are what
        // build the fingerprint.
        new CheckLocation(app, listener).resetHome(37.5006, 127.0365);
        scan();
        // The home fingerprint here is three access points, aa, bb and cc.
        scan("aa:00", "bb:00", "cc:00");
        assertTrue(events.contains("home scanned"));

        // A fresh instance has to read the saved fingerprint, which is why the test proves it
        // survives a restart.
        CheckLocation restarted = new CheckLocation(app, listener);
        assertTrue(restarted.start(0.1f, 100, 200, 60, 300, 300));
        // This scan shares aa and bb with the home fingerprint, two of its three, and must count
        // as home.
        scan("aa:00", "bb:00", "dd:00");

        assertTrue(restarted.isWPSScoreReady);
        assertTrue(restarted.isWPSScoreGoodToReturnHome);
        assertTrue(events.toString(), events.contains("status 0"));

        // A scan with no home access points must drop the score below good.
        scan("ee:00");
        assertTrue(!restarted.isWPSScoreGood);
    }

    @Test
    public void wifiSwitchedOffIsReportedAndOnAgainToo() {
        // Wi-Fi is off before start, so the first event must report the off state.
        wifi.setWifiEnabled(false);
        CheckLocation check = new CheckLocation(app, listener);
        check.resetHome(37.5006, 127.0365);
        assertTrue(check.start(0.1f, 100, 200, 60, 300, 300));
        shadowOf(Looper.getMainLooper()).idle();
        // The off state is reported as "wifi 3" before any other event.
        assertEquals("wifi 3", events.get(0));
        assertTrue(check.isWPSDisabled);

        wifi.setWifiEnabled(true);
        // The clock is moved 61 seconds so that CheckLocation notices Wi-Fi coming back on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(events.contains("wifi 0"));
        assertTrue(!check.isWPSDisabled);
        check.stop();
    }

    @Test
    public void checkWithoutAListenerFollowsTheWifiSwitchToo() {
        wifi.setWifiEnabled(false);
        // With a null listener, start and the Wi-Fi state fields must still work; only the
        // notifications are skipped.
        CheckLocation check = new CheckLocation(app, null);
        check.resetHome(37.5006, 127.0365);
        assertTrue(check.start(0.1f, 100, 200, 60, 300, 300));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(check.isWPSDisabled);
        check.stop();
    }

    /** Starts a check with Wi-Fi off, as the service does on GPS only; true if it runs. */
    private boolean startedOnGps(CheckLocation check) {
        // -1 as the first argument starts the check with Wi-Fi off; it is stopped at once because
        // only the start result matters.
        boolean started = check.start(-1, 100, 200, 60, 300, 300);
        check.stop();
        return started;
    }

    @Test
    public void legacyHomeFileIsKeptUntilItIsMovedToTheEncryptedOne() throws Exception {
        File legacy = new File(app.getFilesDir(), "home");
        // An unreadable plain home file makes start fail, and the file is kept.
        Files.write(legacy.toPath(), "unknown\n".getBytes());
        assertFalse(startedOnGps(new CheckLocation(app, listener)));
        assertTrue(legacy.exists());

        Files.write(legacy.toPath(), "37.5006\n127.0365\n".getBytes());
        File encrypted = new File(app.getFilesDir(), "home_encrypted");
        // A directory with a child sits where the encrypted file would go, so writing it fails and
        // the plain file must stay.
        assertTrue(new File(encrypted, "in-the-way").mkdirs());
        startedOnGps(new CheckLocation(app, listener));
        assertTrue(legacy.exists());

        new File(encrypted, "in-the-way").delete();
        // With the directory removed, the move succeeds, and the plain file is deleted only after
        // that.
        encrypted.delete();
        startedOnGps(new CheckLocation(app, listener));
        assertFalse(legacy.exists());
        CheckLocation restarted = new CheckLocation(app, listener);
        assertTrue(startedOnGps(restarted));
        // A new instance reads the home back from the encrypted file alone, matching to within
        // 1e-9.
        assertEquals(127.0365, restarted.getHomeLocation().getLongitude(), 1e-9);
    }
}
