/*
 * Stand-in for the Naver map SDK (com.naver.maps), which no package registry serves. A map
 * renderer is not rebuilt here: only the members the app calls, doing no drawing.
 */
package com.naver.maps.map.overlay;

import com.naver.maps.geometry.LatLng;
import com.naver.maps.map.NaverMap;

public class CircleOverlay {
    LatLng center;
    int color, outlineWidth, outlineColor;
    double radius;
    NaverMap map;

    public void setCenter(LatLng center) { this.center = center; }
    public void setColor(int color) { this.color = color; }
    public void setOutlineWidth(int width) { outlineWidth = width; }
    public void setOutlineColor(int color) { outlineColor = color; }
    public void setRadius(double radius) { this.radius = radius; }
    /**
     * Only stores the map; in the SDK this adds the circle to it, or removes it on null.
     */
    public void setMap(NaverMap map) { this.map = map; }
}
