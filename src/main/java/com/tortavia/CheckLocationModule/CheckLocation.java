/*
 * Decides whether the device is near a stored home location by combining a score from WifiScanner
 * with fixes from GpsManager, and reports status changes and locations to a CheckLocationListener.
 * Both managers report through WpsEventForwarder and GpsEventForwarder, which write readiness and
 * good/bad flags into this object's package-private fields and then call updateStatus, so those
 * fields are shared state read and written from several threads. start must run before any status
 * is produced: it loads the home coordinates from an encrypted file in the app files directory,
 * starts both managers and schedules two periodic tasks that re-send the last location while the
 * status is 0 or 1. stop tears all three down.
 */
package com.tortavia.CheckLocationModule;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class CheckLocation {
    /**
     * GPS request interval actually given to GpsManager: the smallest of the home, outside and
     * worker intervals, so fixes arrive at least as often as either periodic task runs.
     */
    private int gpsIntervalWorker;

    /**
     * Period in seconds of NormalLocationTask, which acts while the status is 0;
     * gpsIntervalOutside is the period of ReturnLocationTask, which acts while the status is 1.
     */
    private int gpsIntervalHome;
    private int gpsIntervalOutside;
    private int wpsInterval;

    private final String tag = "CLM";
    private boolean useWPS = false;
    private Context context;

    /**
     * Minimum WPS score counted as good; a negative value passed to start turns WPS off.
     * desiredScoreReturnHome is the score that on its own lets status 1 go back to 0.
     */
    float desiredScore;
    float desiredScoreReturnHome = 0.35f;
    /**
     * Distance limits in metres from home: desiredDistanceNormal applies while a WPS score is
     * available, desiredDistanceNoWifi when WPS is off or has no score yet, and
     * desiredDistanceReturnHome lets status 1 return to 0 together with a good WPS score.
     */
    float desiredDistanceNormal;
    float desiredDistanceNoWifi;
    float desiredDistanceReturnHome = 50;

    /**
     * Set by start from the stored file or by resetHome; GpsEventForwarder measures every fix
     * against it, so start refuses to run while it is null. lastLocation is the last fix
     * GpsManager reported, re-sent on status changes and by the periodic tasks.
     */
    Location homeLocation;
    Location lastLocation = null;

    private ScheduledExecutorService scanScheduler = null;

    WifiScanner wpsManager;

    /**
     * Cleared by start and set on the first WPS score or GPS fix; until a side is ready,
     * updateStatus ignores its good/bad flags.
     */
    boolean isWPSScoreReady = false;

    boolean isGPSDistanceReady = false;

    boolean isWPSScoreGood = false;
    boolean isWPSScoreGoodToReturnHome = false;
    boolean isGPSDistanceGood = false;
    boolean isGPSDistanceGoodToReturnHome = false;
    /**
     * Set by start when the score threshold is negative, and switched on or off later by
     * WpsEventForwarder from WPS status codes.
     */
    boolean isWPSDisabled = false;
    /**
     * -1 until the first decision. 0 and 1 come from the score and distance rules; 2 and 4 are
     * override codes passed in by the forwarders.
     */
    int lastStatus = -1;
    CheckLocationListener listener = null;

    private GpsManager gpsManager;


    /**
     * Each manager gets a forwarder bound to this object, so its events update the flags here
     * before they reach the listener.
     */
    public CheckLocation(Context mContext, CheckLocationListener locationListener) {
        context = mContext;
        listener = locationListener;
        wpsManager = new WifiScanner(mContext, new WpsEventForwarder(this, locationListener));
        gpsManager = new GpsManager(context, new GpsEventForwarder(this, locationListener));
    }

    // Converts a legacy plain-text "home" file into the encrypted format. The legacy file is kept
    // while it cannot be read or the encrypted file cannot be written.
    private void migrateHomeCoordinateFileEncrypted() {

        File cacheDir = context.getFilesDir();
        if (!cacheDir.isDirectory()) cacheDir.mkdir();
        File f = new File(cacheDir, "home");
        if (!f.exists()) return;
        readHomeCoordinateFile();
        if (homeLocation == null) return;
        if (writeHomeCoordinateFileEncrypted(homeLocation.getLatitude(), homeLocation.getLongitude())) f.delete();
    }

    /**
     * Reads the legacy plain-text file: the first line is the latitude, the second the longitude,
     * and later lines are ignored. -99999 marks a value not yet read, so a file with a single line
     * leaves the longitude at -99999. A read or parse error is logged as a warning and leaves
     * homeLocation null.
     */
    private void readHomeCoordinateFile() {
        if (homeLocation != null) return;
        try {
            File cacheDir = context.getFilesDir();
            if (!cacheDir.isDirectory()) cacheDir.mkdir();
            File f = new File(cacheDir, "home");
            if (!f.exists()) return;
            InputStream in = new FileInputStream(f);
            InputStreamReader isr = new InputStreamReader(in);
            BufferedReader reader = new BufferedReader(isr);

            String mLine;
            double latitude = -99999;
            double longitude = -99999;
            while ((mLine = reader.readLine()) != null) {
                if (latitude == -99999) {
                    latitude = Double.parseDouble(mLine);
                } else if (longitude == -99999) {
                    longitude = Double.parseDouble(mLine);
                }
            }
            reader.close();
            isr.close();
            homeLocation = new Location("");
            homeLocation.setLatitude(latitude);
            homeLocation.setLongitude(longitude);

        } catch (Exception ex) {
            if (listener != null) listener.onLogMessage(Log.WARN, ex.getLocalizedMessage());
        }
    }

    /**
     * Same layout as the legacy file, but each line is Base64 ciphertext that SecureString.decrypt
     * turns back into decimal text. It returns early when a home is already set, so a home loaded
     * by migration or set by resetHome takes precedence.
     */
    private void readHomeCoordinateFileEncrypted() {
        if (homeLocation != null) return;
        try {
            File cacheDir = context.getFilesDir();
            if (!cacheDir.isDirectory()) cacheDir.mkdir();
            File f = new File(cacheDir, "home_encrypted");
            if (!f.exists()) return;
            InputStream in = new FileInputStream(f);
            InputStreamReader isr = new InputStreamReader(in);
            BufferedReader reader = new BufferedReader(isr);

            String mLine;
            double latitude = -99999;
            double longitude = -99999;
            while ((mLine = reader.readLine()) != null) {
                if (latitude == -99999) {
                    latitude = Double.parseDouble(SecureString.decrypt(mLine));
                } else if (longitude == -99999) {
                    longitude = Double.parseDouble(SecureString.decrypt(mLine));
                }
            }
            reader.close();
            isr.close();
            homeLocation = new Location("");
            homeLocation.setLatitude(latitude);
            homeLocation.setLongitude(longitude);

        } catch (Exception ex) {
            if (listener != null) listener.onLogMessage(Log.WARN, ex.getLocalizedMessage());
        }
    }

    // isWPSStatus: 1 when called from the WPS side, 2 when called from the GPS side.
    final void updateStatus(int isWPSStatus, int statusOverride) {
        int newStatus = statusOverride;
        // Once the status is 4, WPS events cannot change it; only a call from the GPS side can
        // move it on.
        if (lastStatus == 4 && isWPSStatus == 1) {
            newStatus = 4;
        } else if (statusOverride == -1) {
            newStatus = lastStatus;
            // Leaving 0 needs both sides to agree: WPS off or a bad score, and a GPS fix beyond
            // the distance limit.
            if (lastStatus == 0) {
                if ((isWPSDisabled || (isWPSScoreReady && !isWPSScoreGood)) && isGPSDistanceReady && !isGPSDistanceGood) {
                    newStatus = 1;
                }
            } else if (lastStatus == 1) {
                if ((isWPSDisabled && isGPSDistanceReady && isGPSDistanceGood) ||
                    (!isWPSDisabled && isWPSScoreReady && isWPSScoreGoodToReturnHome) ||
                    (!isWPSDisabled && isWPSScoreReady && isWPSScoreGood && isGPSDistanceReady && isGPSDistanceGoodToReturnHome)) {
                    newStatus = 0;
                }
            } else if ((!isWPSDisabled && isWPSScoreReady && isWPSScoreGood) || (isGPSDistanceReady && isGPSDistanceGood)) {
                newStatus = 0;
            } else if ((isWPSDisabled || (isWPSScoreReady && !isWPSScoreGood)) && (isGPSDistanceReady && !isGPSDistanceGood)) {
                newStatus = 1;
            }
        }
        // -1 is never reported; a change is sent to the listener together with the last fix, if
        // there is one.
        if (newStatus != -1 && newStatus != lastStatus) {
            if (listener != null) {
                listener.onStatusChanged(newStatus);
                if (lastLocation != null) listener.onGPSLocationChanged(lastLocation);
            }

        } else if (lastStatus == 0 && newStatus == 0) {
            // Still 0, but one side disagrees: a bad WPS score triggers an immediate GPS request,
            // and a bad GPS distance sets the scanner's rescanRequested flag, so the other side is
            // checked again early.
            if (isWPSScoreReady && !isWPSScoreGood && isWPSStatus == 1) {
                gpsManager.requestUpdates();
            }
            if (isGPSDistanceReady && !isGPSDistanceGood && isWPSStatus == 2 && !isWPSDisabled) {
                wpsManager.rescanRequested = true;
            }
        }
        lastStatus = newStatus;

    }

    /**
     * Any existing file is deleted and rewritten. NO_WRAP Base64 keeps each value on its own line,
     * as the reader expects. Returns whether the file was written.
     */
    private boolean writeHomeCoordinateFileEncrypted(double latitude, double longitude) {
        try {
            File cacheDir = context.getFilesDir();
            if (!cacheDir.isDirectory()) cacheDir.mkdir();
            File f = new File(cacheDir, "home_encrypted");
            if (f.exists()) f.delete();
            // Each value is encrypted on its own, and the two are joined by one newline with no
            // trailing newline; readLine still returns the last line.
            String text = String.format("%s\n%s", SecureString.encrypt(Double.toString(latitude)).trim(), SecureString.encrypt(Double.toString(longitude)).trim());
            OutputStreamWriter osw = new OutputStreamWriter(new FileOutputStream(f));
            osw.write(text);
            osw.close();
            return true;
        } catch (Exception ex) {
            if (listener != null) listener.onLogMessage(Log.WARN, ex.getLocalizedMessage());
            return false;
        }
    }

    public Location getGPSLocation() {
        return gpsManager.getGpsLocation();
    }

    public Location getHomeLocation() {
        return homeLocation;
    }

    public Location getLastLocation() {
        return lastLocation;
    }

    public Location getNetworkLocation() {
        return gpsManager.getNetworkLocation();
    }

    public String readVersion() {
        return "1.9.3";
    }

    /**
     * The home is replaced in memory first, so it stays in effect for the next start even if the
     * file write fails, because the write result is ignored here. Afterwards the WPS scanner is
     * asked to scan at the new home.
     */
    public void resetHome(double latitude, double longitude) {
        homeLocation = new Location("");
        homeLocation.setLatitude(latitude);
        homeLocation.setLongitude(longitude);
        writeHomeCoordinateFileEncrypted(latitude, longitude);
        wpsManager.scanHome();
    }

    /**
     * Defaults: score 0.1, 100 m with WPS, 200 m without, WPS every 60 s, GPS periods of 120 s at
     * home and 30 s outside, and a worker interval of 30 s.
     */
    public boolean start() {
        return start(0.1f, 100, 200, 60, 120, 30, 30);
    }

    public boolean start(float wpsQuality, float distanceWithWPS, float distanceWithoutWPS, int intervalWPSSeconds, int intervalGPSSecondsHome, int intervalGPSSecondsOutside) {
        return start(wpsQuality, distanceWithWPS, distanceWithoutWPS, intervalWPSSeconds, intervalGPSSecondsHome, intervalGPSSecondsOutside, 30);
    }


    public boolean start(float wpsQuality, float distanceWithWPS, float distanceWithoutWPS, int intervalWPSSeconds, int intervalGPSSecondsHome, int intervalGPSSecondsOutside, int intervalGPSSecondsWorker) {
        desiredScore = wpsQuality;
        // A negative threshold turns WPS off, and status then depends on GPS alone until a WPS
        // status event turns it back on.
        isWPSDisabled = desiredScore < 0;
        desiredDistanceNormal = distanceWithWPS;
        desiredDistanceNoWifi = distanceWithoutWPS;
        wpsInterval = intervalWPSSeconds;
        gpsIntervalHome = intervalGPSSecondsHome;
        gpsIntervalOutside = intervalGPSSecondsOutside;
        // Example with the defaults: min(min(120, 30), 30) = 30 s between GPS requests.
        gpsIntervalWorker = Math.min(Math.min(intervalGPSSecondsHome, intervalGPSSecondsOutside), intervalGPSSecondsWorker);
        // Clearing readiness and lastStatus makes a restart decide only from fresh readings.
        isWPSScoreReady = false;
        isGPSDistanceReady = false;
        lastStatus = -1;

        // Migration may already load homeLocation from the legacy file, in which case the
        // encrypted read returns at once.
        migrateHomeCoordinateFileEncrypted();
        readHomeCoordinateFileEncrypted();
        if (homeLocation == null) return false;

        if (isWPSDisabled) {
            wpsManager.stop();
            if (listener != null) listener.onLogMessage(Log.INFO, "WPS disabled");
        } else if (!wpsManager.start(wpsInterval)) {
            if (listener != null) listener.onLogMessage(Log.WARN, "WPS failed");
            return false;
        }

        // A GPS failure also stops WPS, so nothing keeps running after start returns false.
        if (!gpsManager.start(gpsIntervalWorker)) {
            wpsManager.stop();
            if (listener != null) listener.onLogMessage(Log.WARN, "GPS failed");
            return false;
        }
        // The catch covers the first start, when scanScheduler is still null.
        try {
            scanScheduler.shutdownNow();
        } catch (Exception ex) {
        }

        scanScheduler = Executors.newSingleThreadScheduledExecutor();
        // Both tasks share one thread and start at once. Each acts only while the status matches
        // its own value, so at most one of them sends locations at a time.
        scanScheduler.scheduleAtFixedRate(new NormalLocationTask(this), 0, gpsIntervalHome, TimeUnit.SECONDS);
        scanScheduler.scheduleAtFixedRate(new ReturnLocationTask(this), 0, gpsIntervalOutside, TimeUnit.SECONDS);
        return true;
    }

    /**
     * homeLocation and the status fields are kept; the next start resets the status fields.
     */
    public void stop() {
        wpsManager.stop();
        gpsManager.stop();
        try {
            scanScheduler.shutdownNow();
        } catch (Exception ex) {
        }
    }


}
