/*
 * Handles a geocoding reply. Once checkRetrofitState accepts it, the first address's coordinates
 * move the map camera; an empty list shows a retry toast instead.
 */
package kr.go.belveria.sqsm.activity;

import android.util.Log;

import com.google.gson.JsonObject;
import com.naver.maps.geometry.LatLng;
import com.naver.maps.map.CameraUpdate;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.data.GeocodingData;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Moves the map camera to the coordinates the geocoder found for the searched address.
 */
class GeocodingCallback implements Callback<GeocodingData> {
    final NaverMapActivity activity;

    GeocodingCallback(NaverMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<GeocodingData> call, Response<GeocodingData> response) {
        if (activity.checkRetrofitState(response)) {
            if (response.body().getAddresses().size() == 0) {
                activity.makeToast(activity.mContext.getString(R.string.not_address_please_retry));
                return;
            }
            // Only the first address is used when several match.
            JsonObject address = response.body().getAddresses().get(0).getAsJsonObject();
            // "y" is the latitude and "x" the longitude, since LatLng takes latitude first.
            LatLng target = new LatLng(address.get("y").getAsDouble(), address.get("x").getAsDouble());
            activity.mMap.moveCamera(CameraUpdate.scrollAndZoomTo(target, 16));
        }
    }

    @Override
    public void onFailure(Call<GeocodingData> call, Throwable t) {
        // Network failures show the network-error toast, not the address retry toast.
        Log.e(activity.TAG, "geocode Retrofit Callback Fail - " + t);
        activity.makeToast(activity.mContext.getString(R.string.network_error_message));
    }
}
