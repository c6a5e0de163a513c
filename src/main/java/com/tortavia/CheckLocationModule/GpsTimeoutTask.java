/*
 * Runs 30 s after a request that got no accepted fix. It sets GpsManager's status to
 * GPS_UNAVAILABLE, telling the listener only on a change, then starts a new request.
 */
package com.tortavia.CheckLocationModule;

class GpsTimeoutTask implements Runnable {
    final GpsManager gpsManager;

    GpsTimeoutTask(GpsManager gpsManager) {
        this.gpsManager = gpsManager;
    }

    @Override
    public void run() {
        if (gpsManager.gpsStatus != GpsManager.GPS_UNAVAILABLE) {
            gpsManager.gpsStatus = GpsManager.GPS_UNAVAILABLE;
            gpsManager.listener.onGPSStatusChanged(gpsManager.gpsStatus);
        }
        gpsManager.requestUpdates();
    }
}
