/*
 * Stand-in for the Naver map SDK (com.naver.maps), which no package registry serves. A map
 * renderer is not rebuilt here: only the members the app calls, doing no drawing.
 */
package com.naver.maps.map;

import com.naver.maps.geometry.LatLng;

/** Keeps the camera position the app moves it to; draws nothing. */
public class NaverMap {
    /**
     * The SDK offers more map types than Basic.
     */
    public enum MapType { Basic }

    private CameraPosition cameraPosition = new CameraPosition(new LatLng(37.5666, 126.9784), 14);
    private final UiSettings uiSettings = new UiSettings();
    private MapType mapType = MapType.Basic;
    private LocationSource locationSource;
    private LocationTrackingMode trackingMode = LocationTrackingMode.None;

    public void setMapType(MapType type) { mapType = type; }
    public void moveCamera(CameraUpdate update) { cameraPosition = update.position; }
    public CameraPosition getCameraPosition() { return cameraPosition; }
    public UiSettings getUiSettings() { return uiSettings; }
    public void setLocationSource(LocationSource source) { locationSource = source; }
    /**
     * Only stores the mode; the camera never follows a location here, as it does in the SDK.
     */
    public void setLocationTrackingMode(LocationTrackingMode mode) { trackingMode = mode; }
}
