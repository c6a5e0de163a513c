/*
 * Stand-in for the Naver map SDK (com.naver.maps), which no package registry serves. A map
 * renderer is not rebuilt here: only the members the app calls, doing no drawing.
 */
package com.naver.maps.map.util;

import android.app.Activity;

import com.naver.maps.map.LocationSource;

public class FusedLocationSource implements LocationSource {
    final Activity activity;
    final int requestCode;

    public FusedLocationSource(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    /** Handles the answer to its own permission request: true when it was that request. */
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Ignores permissions and grantResults, which the SDK's version uses to decide whether
        // location updates can start.
        return requestCode == this.requestCode;
    }
}
