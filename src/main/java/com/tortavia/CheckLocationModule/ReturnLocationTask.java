/*
 * While the status is 1, re-sends CheckLocation's last fix to the listener every
 * gpsIntervalOutside seconds; exceptions are swallowed so the fixed-rate schedule continues.
 */
package com.tortavia.CheckLocationModule;

class ReturnLocationTask implements Runnable {
    final CheckLocation owner;

    ReturnLocationTask(CheckLocation owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            if (owner.lastStatus == 1 && owner.listener != null && owner.lastLocation != null) {
                owner.listener.onGPSLocationChanged(owner.lastLocation);
            }
        } catch (Exception ex) {
        }
    }
}
