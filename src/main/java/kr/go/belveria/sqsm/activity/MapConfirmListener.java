/*
 * Confirm button handler for the map dialog owned by NaverMapClickListener. It records the
 * camera's centre as the chosen point in mLocationData, together with currentX and currentY. It
 * then requests a reverse geocode of that point, and the reply goes to naverReverseGeocoding.
 */
package kr.go.belveria.sqsm.activity;

import android.content.DialogInterface;

class MapConfirmListener implements DialogInterface.OnClickListener {

    final NaverMapClickListener owner;

    MapConfirmListener(NaverMapClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The camera position is read when the button is pressed, so any map movement made while
        // the dialog was open is included.
        owner.activity.mCameraPosition = owner.activity.mMap.getCameraPosition();
        // Latitude is stored as the Y value and longitude as the X value, the same x,y order the
        // coordinate string uses.
        owner.activity.mLocationData.setISLLC_YDNTS(String.valueOf(owner.activity.mCameraPosition.target.latitude));
        owner.activity.mLocationData.setISLLC_XCNTS(String.valueOf(owner.activity.mCameraPosition.target.longitude));
        owner.activity.mLocationData.setCURRENT_X(String.valueOf(owner.activity.currentX));
        owner.activity.mLocationData.setCURRENT_Y(String.valueOf(owner.activity.currentY));

        // "longitude,latitude" for the address lookup
        String coord = (String.valueOf(owner.activity.mCameraPosition.target.longitude) + "," + String.valueOf(owner.activity.mCameraPosition.target.latitude));
        owner.activity.logE(coord);
        owner.activity.naverApi.reverseGeocode("YOUR_NAVER_CLIENT_ID", "YOUR_NAVER_CLIENT_SECRET", coord, "addr,roadaddr", "json").enqueue(owner.activity.naverReverseGeocoding);
    }
}
