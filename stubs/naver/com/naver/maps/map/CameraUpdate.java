/*
 * Stand-in for the Naver map SDK (com.naver.maps), which no package registry serves. A map
 * renderer is not rebuilt here: only the members the app calls, doing no drawing.
 */
package com.naver.maps.map;

import com.naver.maps.geometry.LatLng;

public class CameraUpdate {
    final CameraPosition position;

    private CameraUpdate(CameraPosition position) {
        this.position = position;
    }

    public static CameraUpdate scrollAndZoomTo(LatLng target, double zoom) {
        return new CameraUpdate(new CameraPosition(target, zoom));
    }
}
