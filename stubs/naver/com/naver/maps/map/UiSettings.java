/*
 * Stand-in for the Naver map SDK (com.naver.maps), which no package registry serves. A map
 * renderer is not rebuilt here: only the members the app calls, doing no drawing.
 */
package com.naver.maps.map;

public class UiSettings {
    /**
     * All four start false; in the SDK the compass, scale bar and zoom control start enabled.
     */
    boolean compass, scaleBar, zoomControl, locationButton;

    public void setCompassEnabled(boolean enabled) { compass = enabled; }
    public void setScaleBarEnabled(boolean enabled) { scaleBar = enabled; }
    public void setZoomControlEnabled(boolean enabled) { zoomControl = enabled; }
    public void setLocationButtonEnabled(boolean enabled) { locationButton = enabled; }
}
