/*
 * Starts the next GpsManager request cycle; it is scheduled after each handled fix.
 */
package com.tortavia.CheckLocationModule;

class GpsScanTask implements Runnable {
    final GpsManager gpsManager;

    GpsScanTask(GpsManager gpsManager) {
        this.gpsManager = gpsManager;
    }

    @Override
    public void run() {
        gpsManager.requestUpdates();
    }
}
