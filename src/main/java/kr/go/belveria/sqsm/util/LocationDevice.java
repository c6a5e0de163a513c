/*
 * Collects GPS location and satellite quality data. getLocation must be called first: it checks
 * location permission, and on its first successful run it obtains the LocationManager and
 * registers for GPS updates. On API 24 and later it also registers for NMEA messages. After that,
 * each call refreshes the cached coordinates from the last known GPS fix. PdopNmeaListener writes
 * PDOP back through setPdop, and the getters only return cached values, so they read zero until
 * data arrives.
 */
package kr.go.belveria.sqsm.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

/**
 * LocationDevice
 * 위치 정보 수집 관련 Util Class
 */
public class LocationDevice {

  final String TAG = LocationDevice.class.getSimpleName();

  private Context mContext;

  /** Minimum time (ms) and distance (m) between location updates */
  private long minTime = 1000;
  /**
   * Updates come at most once per 1000 ms and only after a move of at least 1 m.
   */
  private float minDistance = 1;

  private LocationManager mLocationManager;
  double lastLatitude = 0;
  double lastLongitude = 0;
  int useSatelliteCount = 0;
  int satelliteCount;
  double pdop = 0d;

  /**
   * Last known GPS fix read by getLocation. It is null before getLocation runs, and it can stay
   * null when the device has no cached GPS fix.
   */
  Location GPS;
  private final LocationListener mLocationListener = new DeviceLocationListener(this);
  private final PdopNmeaListener mNmeaListener = new PdopNmeaListener(this);

  public LocationDevice(Context context) {
    this.mContext = context;
  }

  /** False also when getLocation has not started collection (no location permission). */
  public boolean checkGPS() {
    boolean gpsEnabled = mLocationManager != null && mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    return gpsEnabled;
  }

  public Location get() {
    // Builds a new Location on every call from the cached latitude and longitude only. Before any
    // fix it reports 0,0, and no time, accuracy or altitude is set.
    Location location = new Location("GET");
    location.setLongitude(lastLongitude);
    location.setLatitude(lastLatitude);
    return location;
  }

  public Location getGPS() {
    return GPS;
  }

  public double getLastLatitude() {
    return lastLatitude;
  }

  public double getLastLongitude() {
    return lastLongitude;
  }

  /**
   * 현재 위치를 구하는 매서드
   */
  @SuppressLint("MissingPermission")
  public void getLocation() {

    // Either fine or coarse permission is enough to pass this check.
    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
        && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      Log.e(TAG, "위치 정보 조회 권한 없음!!!");
    } else {
      // Because of this null check, registration happens only once per instance; repeated calls
      // just refresh the cached fix.
      if (mLocationManager == null) {
        mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        mLocationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                minTime,
                minDistance,
                mLocationListener
        );

        if(Build.VERSION.SDK_INT >= 24) { //PDOP 수신을 위한 NMEA Listener
          mLocationManager.addNmeaListener(
                  mNmeaListener
          );
        }
      }

      boolean gpsEnabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
      boolean networkEnabled = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

      if (gpsEnabled && mLocationManager != null) {
        // The coordinates change only when the last known fix is not null; otherwise the previous
        // values are kept.
        GPS = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (GPS != null) {
          lastLatitude = GPS.getLatitude();
          lastLongitude = GPS.getLongitude();
        }
      }
    }

  }

  /**
   * 현재 PDOP 값을 구하는 메서드
   *
   * @return pdop 값
   */
  public double getPdop() {
    return pdop;
  }

  /**
   * 현재 위성 수를 구하는 메서드
   *
   * @return 위성 수
   */
  public int getSatelliteCount() {
    return satelliteCount;
  }

  /**
   * 현재 사용 위성 수를 구하는 매서드
   *
   * @return 사용 위성 수
   */
  public int getUseSatelliteCount() {
    return useSatelliteCount;
  }

  /**
   * 위치 정보 수집을 중단하는 메서드
   */
  public void removeLocationListener() {
    // Nothing was registered if getLocation never got past the permission check.
    if (mLocationManager == null) {
      return;
    }
    mLocationManager.removeUpdates(mLocationListener);
    if (Build.VERSION.SDK_INT >= 24) {
      mLocationManager.removeNmeaListener(mNmeaListener);
    }
  }

  /**
   * PDOP를 설정하는 메서드
   *
   * @param pdop pdop 값
   */
  public void setPdop(double pdop) {
    this.pdop = pdop;
  }

  /**
   * 위성 수를 설정하는 메서드
   *
   * @param count 위성 수
   */
  public void setSatelliteCount(int count) {
    this.satelliteCount = count;
  }

  /**
   * 사용 위성 수를 설정하는 메서드
   *
   * @param count 사용 위성 수
   */
  public void setUseSatelliteCount(int count) {
    useSatelliteCount = count;
  }
}
