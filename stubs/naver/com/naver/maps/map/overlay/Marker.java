/*
 * Stand-in for the Naver map SDK (com.naver.maps), which no package registry serves. A map
 * renderer is not rebuilt here: only the members the app calls, doing no drawing.
 */
package com.naver.maps.map.overlay;

import com.naver.maps.geometry.LatLng;
import com.naver.maps.map.NaverMap;

public class Marker {
    LatLng position;
    String captionText;
    Align[] captionAligns;
    int captionColor, height, width;
    float captionTextSize;
    OverlayImage icon;
    NaverMap map;

    public void setPosition(LatLng position) { this.position = position; }
    public void setCaptionText(String text) { captionText = text; }
    public void setCaptionAligns(Align... aligns) { captionAligns = aligns; }
    public void setCaptionColor(int color) { captionColor = color; }
    public void setHeight(int height) { this.height = height; }
    public void setWidth(int width) { this.width = width; }
    public void setIcon(OverlayImage icon) { this.icon = icon; }
    public void setCaptionTextSize(float size) { captionTextSize = size; }
    /**
     * Only stores the map; in the SDK this adds the marker to it, or removes it on null.
     */
    public void setMap(NaverMap map) { this.map = map; }
}
