/*
 * Runs ForegroundService under Robolectric through started, which takes a WPS code (empty for
 * none) and optional user fields as name/value pairs. The service signs in with the stored token,
 * loads the person, goes foreground and starts a location check that has a home set. Its location
 * fixes, wifi scans, motion checks and periodic reports then reach the server under SQSM codes.
 * The main looper's idleFor moves time forward, so the minute reports, the three-minute scan limit
 * and the motion stages arrive without real waiting. waitFor polls for replies that come back
 * later.
 */
package kr.go.belveria.sqsm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.tortavia.CheckLocationModule.CheckLocationTest;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.ServerTest;
import kr.go.belveria.sqsm.dialog.NotMovementDialog;

public class ForegroundServiceTest extends ServerTest {

    @Test
    public void storedTokenSignsTheServiceInAndStartsTheWatch() {
        ForegroundService service = started("");

        // The sign-in sends SQSMT0001 for the token and SQSM0004 for the person's data.
        assertNotNull(server.last("SQSMT0001"));
        assertNotNull(server.last("SQSM0004"));
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertTrue(service.startResult);
        assertNotNull(service.checkLocation.getHomeLocation());
    }

    /**
     * Builds a fix from a provider, a latitude and longitude, a time in milliseconds and an
     * accuracy in metres.
     */
    private static Location fix(String provider, double lat, double lon, long time, float accuracy) {
        Location location = new Location(provider);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(time);
        location.setAccuracy(accuracy);
        return location;
    }

    @Test
    public void fixAwayFromHomeIsReportedWithItsCoordinatesAndTheGpsState() {
        started("");
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        long now = System.currentTimeMillis();
        shadowOf(locations).simulateLocation(fix(LocationManager.GPS_PROVIDER, 37.5759, 126.9769, now, 10));
        // The network fix is five seconds older and less accurate, and the report carries the GPS
        // coordinates: X is the longitude 126.9769, Y the latitude 37.5759.
        shadowOf(locations).simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 37.5760, 126.9770, now - 5000, 50));
        waitFor("location report", () -> server.last("SQSM0020") != null);

        JsonObject report = server.last("SQSM0020");
        assertEquals("126.9769", report.get("ISLPRSN_XCNTS").getAsString());
        assertEquals("37.5759", report.get("ISLPRSN_YDNTS").getAsString());
        assertEquals("Y", report.get("WPS_SCESN_AT").getAsString());
        waitFor("gps state", () -> server.last("SQSM0018") != null);
        // The GPS state goes out separately under SQSM0018 with 01801.
        assertEquals("01801", server.last("SQSM0018").get("WPS_API_CODE").getAsString());
    }

    @Test
    public void requestedHomeScanStoresTheFingerprintAndReportsIt() throws Exception {
        List<String> received = new ArrayList<>();
        // The receiver is registered before the service starts, so the WPSON broadcast cannot be
        // missed.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getAction());
            }
        }, new IntentFilter(app.getString(R.string.lbc_wpsOn)));
        ForegroundService service = started(app.getString(R.string.wpsCode_scanRequest));
        // Delivers a wifi scan with two access points; the stored home file must then contain the
        // second one.
        CheckLocationTest.wifiScan(app, "00:00:00:00:00:01", "00:00:00:00:00:02");
        waitFor("WPSON", () -> received.contains("WPSON"));

        // After the scan is stored, 01702 is reported under SQSM0016.
        assertEquals("01702", server.last("SQSM0016").get("WPS_STTUS_CODE").getAsString());
        assertTrue(new String(Files.readAllBytes(new File(app.getFilesDir(), "home_wifi").toPath())).contains("00:00:00:00:00:02"));
        assertTrue(service.active);
    }

    @Test
    public void homeScanWithoutResultsFallsBackToGpsAfterThreeMinutes() {
        ForegroundService service = started(app.getString(R.string.wpsCode_scanRequest));
        // The office stops asking for the scan, so the minute reports do not start it again.
        server.user(app.getUserData().getISLPRSN_SN()).addProperty("WPS_STTUS_CODE", "");
        // 181 seconds runs one second past the three-minute limit. Since no scan result came, the
        // failure toast shows and the service goes inactive, while startResult stays true.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(181));

        assertEquals(app.getString(R.string.wifi_scan_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(service.active);
        assertTrue(service.startResult);
    }

    @Test
    public void serviceStoppedDuringTheHomeScanLeavesNothingRunning() {
        ForegroundService service = started(app.getString(R.string.wpsCode_scanRequest));
        server.user(app.getUserData().getISLPRSN_SN()).addProperty("WPS_STTUS_CODE", "");
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // The home scan registers the service itself as a sensor listener.
        assertTrue(shadowOf(sensors).hasListener(service));

        // onDestroy must remove the sensor listener and drop the pending scan limit, so running
        // the clock past 181 seconds afterwards shows no failure toast.
        service.onDestroy();
        assertFalse(shadowOf(sensors).hasListener(service));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(181));
        assertNotEquals(app.getString(R.string.wifi_scan_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void periodicReportAppliesTheServersNewMotionInterval() {
        started("");
        // The server gives the interval in hours: 3 becomes 3 * 3600 = 10800 seconds in the app
        // once a periodic report brings it back.
        server.user(app.getUserData().getISLPRSN_SN()).addProperty("MOTNPRCP_TIME_INTRVL", "3");
        // 63 seconds covers the first minute report and a few seconds for its reply.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(63));
        waitFor("interval", () -> app.getMotionIntervalSeconds() == 3 * 3600);

        assertEquals(app.getUserData().getISLPRSN_SN(), server.last("SQSM0006").get("ISLPRSN_SN").getAsString());
    }

    @Test
    public void noMovementRaisesTheAlertsAndFinallyTellsTheServer() {
        // Motion watch on, interval 0 and a whole-day window from 0 to 24 let the first
        // no-movement stage come within the five seconds below.
        ForegroundService service = started("", "MOTNPRCP_ONOFF", "ON", "MOTNPRCP_TIME_INTRVL", "0",
                "MOTNPRCP_BEGIN_TIME", "0", "MOTNPRCP_END_TIME", "24");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        Intent alert = shadowOf(app).getNextStartedActivity();
        assertEquals(NotMovementDialog.class.getName(), alert.getComponent().getClassName());
        // The first stage opens NotMovementDialog with flag move1.
        assertEquals("move1", alert.getStringExtra("flag"));
        NotMovementDialog dialog = Robolectric.buildActivity(NotMovementDialog.class, alert).setup().get();
        // The volume keys change the stream that the buzzer plays on.
        assertEquals(AudioManager.STREAM_NOTIFICATION, dialog.getVolumeControlStream());
        dialog.findViewById(R.id.tv_breakaway_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // OK on the alert brings the still-sample count back to at most one.
        assertTrue(service.stillSamples <= 1);

        // Another 900 seconds without movement brings the last stage, which reports 01602 under
        // SQSM0015.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(900));
        waitFor("last stage report", () -> server.last("SQSM0015") != null);
        assertEquals("01602", server.last("SQSM0015").get("MOTNPRCP_STTUS_CODE").getAsString());
    }

    @Test
    public void expiredTokenIsTradedAndTheServiceGoesOn() {
        started("");
        String sn = app.getUserData().getISLPRSN_SN();
        String before = app.getToken();
        // After the server replaces the token, the next location report goes out with the old one.
        // The service must then trade it for the server's current token and keep running.
        server.newToken(sn);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).simulateLocation(fix(LocationManager.GPS_PROVIDER, 37.5759, 126.9769, System.currentTimeMillis(), 10));
        waitFor("new token", () -> app.getToken().equals(server.token(sn)) && !app.getToken().equals(before));
    }
}
