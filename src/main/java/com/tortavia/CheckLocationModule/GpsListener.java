/*
 * Events GpsManager sends to its owner: status codes, chosen fixes and log messages.
 */
package com.tortavia.CheckLocationModule;

import android.location.Location;

interface GpsListener {
    void onGPSStatusChanged(int status);

    void onLocationChanged(Location homeGpsLocation);

    void onLogMessage(int priority, String message);
}
