/*
 * Polls the GPS and network providers with single-shot requests, picks one fix from the latest fix
 * of each, and reports it along with a status code to a GpsListener. start creates a single-thread
 * scheduler and calls requestUpdates; fixes arrive on the main looper in onLocationChanged, and
 * processLocation filters them, chooses one and schedules the next request after intervalSeconds.
 * GpsScanTask, GpsTimeoutTask and the two retry tasks all call requestUpdates again, so requests
 * form a loop until stop shuts the scheduler down and removes the updates.
 */
package com.tortavia.CheckLocationModule;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

class GpsManager implements LocationListener {
    GpsListener listener = null;
    private Location gpsLocation = null;
    private Location networkLocation = null;
    private Location lastReportedLocation = null;
    int gpsStatus = -1;
    /**
     * Status codes sent through onGPSStatusChanged. gpsStatus holds the last code sent, or -1
     * before any, and the checks against it keep a code from being sent twice in a row.
     */
    public static final int GPS_SEARCH_OK = 0;
    public static final int GPS_NO_ALL_PROVIDER = 1;
    public static final int GPS_NO_ANY_PROVIDER = 2;
    public static final int GPS_MOCK_DISABLED = 4;
    public static final int GPS_UNAVAILABLE = 99;

    private ScheduledExecutorService scheduler = null;
    /**
     * timeoutTask fires 30 s after a request unless a fix inside the coordinate box cancels it
     * first; retryTask holds the next scheduled request.
     */
    private ScheduledFuture<?> timeoutTask = null;
    private ScheduledFuture<?> retryTask = null;
    private int intervalSeconds = -1;

    /**
     * Set by a mock fix, so the next non-mock fix is dropped as well.
     */
    private boolean ignoreNextFix = false;


    private LocationManager locationManager;


    /**
     * Counts fixes handled while only one provider has a fix; the first such fix is held back in
     * case the other provider answers. Only start resets it.
     */
    private int fallbackCount = 0;

    GpsManager(Context context, GpsListener locationListener) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        listener = locationListener;
    }


    private void processLocation(Location location){
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        // Fixes outside this coordinate box are ignored.
        if(latitude<33 || latitude>38.9 || longitude<124.5 || longitude>132) {
            // A fix outside the box leaves the timeout pending and only schedules the next
            // request.
            scheduleNextCheck();
            return;
        }
        Location nextLocation;

        // An accepted fix ends the 30 s timeout for the current request.
        if (timeoutTask != null) {
            timeoutTask.cancel(false);
            timeoutTask = null;
        }
        boolean isMock = location.isFromMockProvider();
        // A mock fix is never used. The status becomes GPS_MOCK_DISABLED, which CheckLocation
        // applies as an override.
        if(isMock){
            ignoreNextFix = true;
            listener.onLogMessage(Log.INFO, "모의 위치 정보");
            if (gpsStatus != GPS_MOCK_DISABLED) {
                gpsStatus = GPS_MOCK_DISABLED;
                listener.onGPSStatusChanged(gpsStatus);
            }
            scheduleNextCheck();
            return;
        }else if (ignoreNextFix) {
            ignoreNextFix = false;
            scheduleNextCheck();
            return;
        } else {
            // Only the latest fix of each provider is kept.
            if (location.getProvider().equals(LocationManager.GPS_PROVIDER)) {
                gpsLocation = location;
            } else if (location.getProvider().equals(LocationManager.NETWORK_PROVIDER)) {
                networkLocation = location;
            }

            // While the network provider is off (GPS_NO_ALL_PROVIDER), only a network fix brings
            // the status back to GPS_SEARCH_OK; in any other state, any fix does.
            if (gpsStatus == GPS_NO_ALL_PROVIDER ? location.getProvider().equals(LocationManager.NETWORK_PROVIDER) : gpsStatus != GPS_SEARCH_OK) {
                gpsStatus = GPS_SEARCH_OK;
                listener.onGPSStatusChanged(gpsStatus);
            }
            // With only one provider, the first fix yields nothing and later fixes use that
            // provider. With both providers, the newer fix wins if it is also more accurate or
            // newer by more than twice the interval. Example: with a 30 s interval, a GPS fix that
            // is 70 s newer but less accurate wins, since 70000 > 60000 ms.
            if (gpsLocation != null && networkLocation == null) {
                fallbackCount++;
                nextLocation = fallbackCount > 1 ? gpsLocation : null;
            } else if (networkLocation != null && gpsLocation == null) {
                fallbackCount++;
                nextLocation = fallbackCount > 1 ? networkLocation : null;
            } else if (gpsLocation.getTime() > networkLocation.getTime() && (gpsLocation.getAccuracy() < networkLocation.getAccuracy() || gpsLocation.getTime() - networkLocation.getTime() > (intervalSeconds * 2) * 1000)) {
                nextLocation = gpsLocation;
            } else if (gpsLocation.getTime() < networkLocation.getTime() && (gpsLocation.getAccuracy() > networkLocation.getAccuracy() || networkLocation.getTime() - gpsLocation.getTime() > (intervalSeconds * 2) * 1000)) {
                nextLocation = networkLocation;
            } else {
                nextLocation = null;
            }
            // Fixes with an accuracy of 1000 m or worse are not reported. A fix is reported only
            // if it is a different object from the last reported one, so a cached fix is not sent
            // twice.
            if (nextLocation == null || nextLocation.getAccuracy() < 1000) {
                if (lastReportedLocation == null || lastReportedLocation != nextLocation) {
                    if (nextLocation != null && listener != null) listener.onLocationChanged(nextLocation);
                }
                if (nextLocation != null) lastReportedLocation = nextLocation;
                scheduleNextCheck();
                return;
            }
            scheduleNextCheck();
        }
    }
    /**
     * Each handled fix schedules the next request after intervalSeconds; the scheduler only exists
     * after start.
     */
    private void scheduleNextCheck(){
        retryTask = scheduler.schedule(new GpsScanTask(this), this.intervalSeconds, TimeUnit.SECONDS);
    }
    /**
     * Cancels pending tasks, the old scheduler and any registered updates, with the catches
     * covering a first start when they are null. It then clears the cached fixes and status and
     * begins the request loop. An interval of zero is accepted.
     */
    boolean start(int intervalSeconds) {
        if (listener == null) {
            listener.onLogMessage(Log.INFO, "no listener");
            return false;
        }
        if (intervalSeconds < 0) {
            listener.onLogMessage(Log.INFO, "negative interval");
            return false;
        }

        try {
            retryTask.cancel(true);
        } catch (Exception ex) {
        }
        try {
            timeoutTask.cancel(true);
        } catch (Exception ex) {
        }
        try {
            scheduler.shutdownNow();
        } catch (Exception ex) {
        }
        try {
            locationManager.removeUpdates(this);
        } catch (Exception ex) {
        }
        this.intervalSeconds = intervalSeconds;
        networkLocation = null;
        gpsLocation = null;
        lastReportedLocation = null;
        fallbackCount = 0;
        gpsStatus = -1;
        ignoreNextFix = false;
        scheduler = Executors.newSingleThreadScheduledExecutor();
        requestUpdates();
        return true;
    }

    Location getGpsLocation() {
        return gpsLocation;
    }

    Location getNetworkLocation() {
        return networkLocation;
    }

    void requestUpdates() {
        // Pending retry and timeout tasks are cancelled because this request starts a new cycle
        // with its own timeout.
        if (retryTask != null) {
            retryTask.cancel(false);
            retryTask = null;
        }
        if (timeoutTask != null) {
            timeoutTask.cancel(false);
            timeoutTask = null;
        }
        boolean shouldRequestGps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean shouldRequestNetwork = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        // With no provider enabled, GPS_NO_ANY_PROVIDER is reported once and the check runs again
        // in 10 s, without a timeout.
        if (!shouldRequestGps && !shouldRequestNetwork) {
            if (gpsStatus != GPS_NO_ANY_PROVIDER) {
                gpsStatus = GPS_NO_ANY_PROVIDER;
                listener.onGPSStatusChanged(gpsStatus);
            }

            retryTask = scheduler.schedule(new GpsNoProviderRetryTask(this), 10, TimeUnit.SECONDS);
            return;
        }
        try {
            // A disabled provider's cached fix is dropped, so processLocation treats the other
            // provider as the only one.
            if (shouldRequestGps) {
                locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, this, Looper.getMainLooper());
            } else {
                gpsLocation = null;
            }
            if (shouldRequestNetwork) {
                locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, this, Looper.getMainLooper());
            } else {
                networkLocation = null;
                if (gpsStatus != GPS_NO_ALL_PROVIDER) {
                    gpsStatus = GPS_NO_ALL_PROVIDER;
                    listener.onGPSStatusChanged(gpsStatus);
                }
            }
        } catch (SecurityException ex) {
            // A request without location permission is logged and retried in 10 s.
            listener.onLogMessage(Log.WARN, ex.getLocalizedMessage());
            retryTask = scheduler.schedule(new GpsSecurityRetryTask(this), 10, TimeUnit.SECONDS);
            return;
        }
        timeoutTask = scheduler.schedule(new GpsTimeoutTask(this), 30, TimeUnit.SECONDS);
    }

    /**
     * The catches cover tasks or a scheduler that were never created; after stop, only start
     * resumes requests.
     */
    void stop() {
        try {
            retryTask.cancel(true);
        } catch (Exception ex) {
        }
        try {
            timeoutTask.cancel(true);
        } catch (Exception ex) {
        }
        try {
            scheduler.shutdownNow();
        } catch (Exception ex) {
        }
        try {
            locationManager.removeUpdates(this);
        } catch (Exception ex) {
        }

    }

    @Override
    public void onLocationChanged(Location location) {
        processLocation(location);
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
