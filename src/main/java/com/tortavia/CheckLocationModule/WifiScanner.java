/*
 * Drives WiFi scans from a one-second tick on the main thread and scores each batch of results
 * against a stored set of BSSIDs. start and stop control the tick and the results receiver.
 * scanHome works apart from them and keeps the receiver registered until its results arrive. The
 * flags running, homeScanPending and registered together decide when the receiver is unregistered,
 * and lastStatus limits status callbacks to changes.
 */
package com.tortavia.CheckLocationModule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

/**
 * Scans WiFi and scores each scan against the home fingerprint: the share of the access points
 * (BSSIDs) of the home scan that the scan sees, from 0 (none) to 1 (all). The fingerprint is kept
 * in the app's files ("home_wifi"), so a restarted service finds it. Status codes: 0 WiFi usable,
 * 3 WiFi switched off. Every callback comes on the main thread.
 */
class WifiScanner {
    private static final String HOME_FILE = "home_wifi";

    private final Context context;
    private final WpsCallback callback;
    private final WifiManager wifiManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new ScanTick();
    private final BroadcastReceiver receiver = new ScanResultReceiver();

    /** Set when another source wants a scan before the interval is over. */
    boolean rescanRequested = false;

    /**
     * Null until it is read from the file or set by a home scan; while it is null or empty,
     * onResults reports no score.
     */
    private Set<String> home = null;
    private boolean running = false;
    private boolean homeScanPending = false;
    private boolean registered = false;
    private int intervalSeconds;
    private int secondsSinceScan;
    /**
     * -1 equals neither status code, so the first scan always fires onWPSStatusChanged.
     */
    private int lastStatus = -1;

    WifiScanner(Context context, WpsCallback callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
        wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Scans now and then every intervalSeconds. Without a home fingerprint no score is reported,
     * so CheckLocation falls back to GPS.
     */
    boolean start(int intervalSeconds) {
        // The file is read only when nothing is in memory, so a home scan made earlier in this
        // process is kept.
        if (home == null) home = readHome();
        this.intervalSeconds = intervalSeconds;
        // Starting the counter at the interval makes the first tick scan at once.
        secondsSinceScan = intervalSeconds;
        // CheckLocation.start clears its WiFi state, so the first scan reports the status anew.
        lastStatus = -1;
        running = true;
        register();
        // Removing the tick first keeps a repeated start from running two tick loops.
        handler.removeCallbacks(tick);
        handler.post(tick);
        return true;
    }

    /** A pending home scan still completes. */
    void stop() {
        running = false;
        handler.removeCallbacks(tick);
        // While a home scan is pending the receiver stays registered; onResults unregisters it
        // once the fingerprint is saved.
        if (!homeScanPending) unregister();
    }

    /** The next scan with results becomes the home fingerprint; works while stopped too. */
    void scanHome() {
        homeScanPending = true;
        register();
        scan();
    }

    private void scan() {
        // With WiFi off no scan starts, so a pending home scan waits for a later scan made with
        // WiFi on.
        int status = wifiManager.isWifiEnabled() ? 0 : 3;
        if (status != lastStatus) {
            lastStatus = status;
            callback.onWPSStatusChanged(status);
        }
        if (status == 0) wifiManager.startScan();
    }

    /**
     * Runs on every scan-results broadcast while the receiver is registered, not only for scans
     * started here.
     */
    private void onResults() {
        Set<String> seen = new HashSet<>();
        for (ScanResult result : wifiManager.getScanResults()) {
            seen.add(result.BSSID);
        }
        if (homeScanPending) {
            // An empty list leaves homeScanPending set, so the fingerprint comes from the next
            // scan that returns results.
            if (seen.isEmpty()) return;
            home = seen;
            writeHome(seen);
            homeScanPending = false;
            if (!running) unregister();
            callback.onWPSScanHomeFinished();
        } else if (running && home != null && !home.isEmpty()) {
            // Example: home holds 4 BSSIDs and the scan sees 3 of them plus 5 others, so the score
            // is 3 / 4 = 0.75. The non-empty check above keeps the divisor above zero.
            int found = 0;
            for (String bssid : home) {
                if (seen.contains(bssid)) found++;
            }
            callback.onWpsScore((float) found / home.size());
        }
    }

    private void register() {
        // The flag keeps register and unregister paired in whatever order start, scanHome and stop
        // run.
        if (registered) return;
        context.registerReceiver(receiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        registered = true;
    }

    private void unregister() {
        if (!registered) return;
        context.unregisterReceiver(receiver);
        registered = false;
    }

    private Set<String> readHome() {
        File f = new File(context.getFilesDir(), HOME_FILE);
        if (!f.exists()) return null;
        try (FileInputStream in = new FileInputStream(f)) {
            byte[] data = new byte[(int) f.length()];
            int read = in.read(data);
            Set<String> result = new HashSet<>();
            // One BSSID per line, as writeHome stores them. Blank lines are skipped, and a
            // negative read count yields an empty set.
            for (String line : new String(data, 0, Math.max(read, 0), StandardCharsets.UTF_8).split("\n")) {
                if (!line.isEmpty()) result.add(line);
            }
            return result;
        } catch (IOException ex) {
            callback.onLogMessage(Log.WARN, ex.getLocalizedMessage());
            return null;
        }
    }

    /**
     * A failed write is only logged; home already holds the set, so scoring goes on until the
     * process restarts.
     */
    private void writeHome(Set<String> bssids) {
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), HOME_FILE))) {
            out.write(String.join("\n", bssids).getBytes(StandardCharsets.UTF_8));
        } catch (IOException ex) {
            callback.onLogMessage(Log.WARN, ex.getLocalizedMessage());
        }
    }

    /** Runs every second while started; scans at the interval or on request. */
    private class ScanTick implements Runnable {
        @Override
        public void run() {
            if (!running) return;
            // Example with interval 30: after a scan the counter is 0, reaches 30 on the thirtieth
            // tick and scans again. An interval of 0 or less scans on every tick.
            if (rescanRequested || ++secondsSinceScan >= intervalSeconds) {
                rescanRequested = false;
                secondsSinceScan = 0;
                scan();
            }
            handler.postDelayed(this, 1000);
        }
    }

    private class ScanResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            onResults();
        }
    }
}
