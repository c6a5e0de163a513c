/*
 * LocationListener that writes each new fix into LocationDevice's GPS field, along with its
 * latitude and longitude. It ignores status and provider changes.
 */
package kr.go.belveria.sqsm.util;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Keeps LocationDevice's last GPS fix and its coordinates.
 */
class DeviceLocationListener implements LocationListener {
    final LocationDevice device;

    DeviceLocationListener(LocationDevice device) {
        this.device = device;
    }

    @Override
    public void onLocationChanged(Location location) {
        // The three fields are written together on the calling thread, and only here, so they
        // always describe the same fix.
        device.GPS = location;
        device.lastLatitude = location.getLatitude();
        device.lastLongitude = location.getLongitude();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
