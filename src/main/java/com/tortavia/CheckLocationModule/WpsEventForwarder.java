/*
 * Adapts WifiScanner events for CheckLocation: a score sets the owner's WPS flags and calls
 * updateStatus, status codes switch WPS on or off in the owner, and the other events go straight
 * to the app listener.
 */
package com.tortavia.CheckLocationModule;

import android.util.Log;

class WpsEventForwarder implements WpsCallback {
    final CheckLocation owner;
    final CheckLocationListener listener;

    WpsEventForwarder(CheckLocation owner, CheckLocationListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onWpsScore(float wpsScore) {
        // Example with the defaults: a score of 0.2 is good (≥ 0.1) but not enough on its own to
        // return home (< 0.35).
        owner.isWPSScoreReady = true;
        owner.isWPSScoreGood = wpsScore >= owner.desiredScore;
        owner.isWPSScoreGoodToReturnHome = wpsScore >= owner.desiredScoreReturnHome;
        owner.updateStatus(1, -1);
    }

    @Override
    public void onLogMessage(int priority, String message) {
        if (listener != null) listener.onLogMessage(priority, message);
    }

    @Override
    public void onWPSScanHomeFinished() {
        if (listener != null) listener.onWPSScanHomeFinished();
    }

    @Override
    public void onWPSStatusChanged(int newStatus) {
        if (listener != null) listener.onWPSStatusChanged(newStatus);
        // Code 0 turns WPS back on; 1 turns it off, forgets the score and stops the scanner; 3
        // only marks it off. Code 2 is applied in CheckLocation as an override status.
        if (newStatus == 0) {
            if (owner.isWPSDisabled) onLogMessage(Log.INFO, "WPS enabled");
            owner.isWPSDisabled = false;
        } else if (newStatus == 1) {
            if (!owner.isWPSDisabled) onLogMessage(Log.INFO, "WPS disabled");
            owner.isWPSDisabled = true;
            owner.isWPSScoreReady = false;
            owner.wpsManager.stop();
        } else if (newStatus == 3) {
            if (!owner.isWPSDisabled) onLogMessage(Log.INFO, "WPS disabled");
            owner.isWPSDisabled = true;
        }
        if (newStatus == 2) {
            owner.updateStatus(1, newStatus);
        }
    }
}
