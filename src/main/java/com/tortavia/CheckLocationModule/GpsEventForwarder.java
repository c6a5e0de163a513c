/*
 * Adapts GpsManager events for CheckLocation: status codes go on to the app listener, and the
 * no-provider or mock codes also force CheckLocation's status. Each reported fix updates the
 * owner's lastLocation and distance flags before updateStatus runs.
 */
package com.tortavia.CheckLocationModule;

import android.location.Location;

class GpsEventForwarder implements GpsListener {
    final CheckLocation owner;
    final CheckLocationListener listener;

    GpsEventForwarder(CheckLocation owner, CheckLocationListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onGPSStatusChanged(int newStatus) {
        if (listener != null) listener.onGPSStatusChanged(newStatus);
        if (newStatus == GpsManager.GPS_NO_ANY_PROVIDER || newStatus == GpsManager.GPS_MOCK_DISABLED) {
            owner.updateStatus(2, newStatus);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        owner.lastLocation = location;
        owner.isGPSDistanceReady = true;
        float distanceFromHome = location.distanceTo(owner.homeLocation);
        // The limit is desiredDistanceNormal when a WPS score is available, and
        // desiredDistanceNoWifi otherwise, halved while the status is 1. Example with the defaults
        // and no score: 200 m, or 100 m while the status is 1.
        float nearDistance = owner.isWPSDisabled || !owner.isWPSScoreReady ? (owner.lastStatus == 1 ? owner.desiredDistanceNoWifi / 2 : owner.desiredDistanceNoWifi) : owner.desiredDistanceNormal;
        owner.isGPSDistanceGood = distanceFromHome <= nearDistance;
        owner.isGPSDistanceGoodToReturnHome = distanceFromHome <= owner.desiredDistanceReturnHome;
        owner.updateStatus(2, -1);
    }

    @Override
    public void onLogMessage(int priority, String message) {
        if (listener != null) listener.onLogMessage(priority, message);
    }
}
