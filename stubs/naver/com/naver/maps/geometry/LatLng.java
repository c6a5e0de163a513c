/*
 * Stand-in for the Naver map SDK (com.naver.maps), which no package registry serves. A map
 * renderer is not rebuilt here: only the members the app calls, doing no drawing.
 */
package com.naver.maps.geometry;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
