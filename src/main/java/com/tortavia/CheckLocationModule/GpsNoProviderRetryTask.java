/*
 * Calls GpsManager.requestUpdates again 10 s after no location provider was enabled.
 */
package com.tortavia.CheckLocationModule;

class GpsNoProviderRetryTask implements Runnable {
    final GpsManager gpsManager;

    GpsNoProviderRetryTask(GpsManager gpsManager) {
        this.gpsManager = gpsManager;
    }

    @Override
    public void run() {
        gpsManager.requestUpdates();
    }
}
