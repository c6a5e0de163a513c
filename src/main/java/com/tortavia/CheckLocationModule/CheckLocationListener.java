/*
 * Callbacks through which CheckLocation reports its combined status, locations, WPS and GPS status
 * codes, home-scan completion and log messages.
 */
package com.tortavia.CheckLocationModule;

import android.location.Location;

public interface CheckLocationListener {

    void onGPSLocationChanged(Location location);

    void onStatusChanged(int status);

    void onWPSStatusChanged(int status);

    void onGPSStatusChanged(int status);

    void onWPSScanHomeFinished();

    void onLogMessage(int priority, String message);
}
