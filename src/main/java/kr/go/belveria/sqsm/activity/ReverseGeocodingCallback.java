/*
 * Callback for the reverse-geocoding request that fills NaverMapActivity's mLocationData and then
 * returns it to the caller. checkRetrofitState_Reverse decides whether a reply can be used. The
 * "addr" result fills the region fields, the lot number and OLD_ADDR, and the "roadaddr" result
 * fills the road, building number and NEW_ADDR. A reply with neither result still returns
 * mLocationData as it already stood. On failure it shows the network error toast and leaves the
 * screen open with no result set.
 */
package kr.go.belveria.sqsm.activity;

import android.content.Intent;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.data.ReverseGeocodingData;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills the location with the regions, lot number, road and building number the reverse geocoder
 * gives for the camera position, and returns it to the caller under "address".
 */
class ReverseGeocodingCallback implements Callback<ReverseGeocodingData> {
    final NaverMapActivity activity;

    ReverseGeocodingCallback(NaverMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ReverseGeocodingData> call, Response<ReverseGeocodingData> response) {
        // When the activity's check rejects the reply, nothing is set and the activity stays open.
        if (!activity.checkRetrofitState_Reverse(response)) {
            return;
        }
        // Each result fills only its own fields, so the order of "addr" and "roadaddr" in the
        // reply does not matter.
        for (JsonElement element : response.body().getResults()) {
            JsonObject result = element.getAsJsonObject();
            JsonObject area = result.getAsJsonObject("region");
            JsonObject land = result.getAsJsonObject("land");
            if ("addr".equals(result.get("name").getAsString())) {
                activity.mLocationData.setISLLC_CTPRVN(name(area, "area1"));
                activity.mLocationData.setISLLC_SIGNGU(name(area, "area2"));
                activity.mLocationData.setISLLC_DONG(name(area, "area3"));
                activity.mLocationData.setISLLC_LI(name(area, "area4"));
                activity.mLocationData.setISLLC_LNBR(number(land));
                // Empty areas would leave runs of spaces, which are collapsed and trimmed: "A",
                // "B", "", "" gives "A B  ", which becomes "A B".
                String region = (name(area, "area1") + " " + name(area, "area2") + " " + name(area, "area3") + " " + name(area, "area4")).replaceAll(" +", " ").trim();
                activity.mLocationData.setOLD_ADDR(region + " " + number(land));
            } else if ("roadaddr".equals(result.get("name").getAsString())) {
                activity.mLocationData.setISLLC_RN(activity.addrNullCheck(land.get("name").getAsString()));
                activity.mLocationData.setISLLC_BULD_NO(number(land));
                // Unlike OLD_ADDR, this line is joined without collapsing spaces, so an empty area
                // or road name stays as an extra space.
                activity.mLocationData.setNEW_ADDR(name(area, "area1") + " " + name(area, "area2") + " " + land.get("name").getAsString() + " " + number(land));
            }
        }
        // The result is set before finish() so that the caller receives it under "address".
        activity.setResult(NaverMapActivity.RESULT_OK, new Intent().putExtra("address", activity.mLocationData));
        activity.finish();
    }

    private String name(JsonObject region, String area) {
        // Throws if the area object or its "name" is missing, because getAsJsonObject and get
        // return null for absent keys.
        return activity.addrNullCheck(region.getAsJsonObject(area).get("name").getAsString());
    }

    /** "12" or, with a second number, "12-3". */
    private String number(JsonObject land) {
        String second = land.get("number2").getAsString();
        // A number2 of "" adds nothing; any other value is joined with a hyphen, so "12" and "3"
        // give "12-3".
        return land.get("number1").getAsString() + ("".equals(second) ? "" : "-" + second);
    }

    @Override
    public void onFailure(Call<ReverseGeocodingData> call, Throwable t) {
        // No result is set here, so the map screen stays open and the user can try again.
        Log.e(activity.TAG, "reverseGeocode Retrofit Callback Fail - " + t);
        activity.makeToast(activity.mContext.getString(R.string.network_error_message));
    }
}
