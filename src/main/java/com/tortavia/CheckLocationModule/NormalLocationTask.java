/*
 * While the status is 0, re-sends CheckLocation's last fix to the listener every gpsIntervalHome
 * seconds; exceptions are swallowed so the fixed-rate schedule continues.
 */
package com.tortavia.CheckLocationModule;

class NormalLocationTask implements Runnable {
    final CheckLocation owner;

    NormalLocationTask(CheckLocation owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            if (owner.lastStatus == 0 && owner.listener != null && owner.lastLocation != null) {
                owner.listener.onGPSLocationChanged(owner.lastLocation);
            }
        } catch (Exception ex) {
        }
    }
}
