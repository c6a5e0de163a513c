/*
 * Calls GpsManager.requestUpdates again 10 s after a request failed with a SecurityException.
 */
package com.tortavia.CheckLocationModule;

class GpsSecurityRetryTask implements Runnable {
    final GpsManager gpsManager;

    GpsSecurityRetryTask(GpsManager gpsManager) {
        this.gpsManager = gpsManager;
    }

    @Override
    public void run() {
        gpsManager.requestUpdates();
    }
}
