/*
 * Stand-in for the Naver map SDK (com.naver.maps), which no package registry serves. A map
 * renderer is not rebuilt here: only the members the app calls, doing no drawing.
 */
package com.naver.maps.map;

import com.naver.maps.geometry.LatLng;

public class CameraPosition {
    public final LatLng target;
    public final double zoom;

    public CameraPosition(LatLng target, double zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
