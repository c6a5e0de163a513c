/*
 * Gson target for reverse-geocoding replies. Unlike GeocodingData, its status is a JSON object
 * rather than a string, and its results stay a raw array.
 */
package kr.go.belveria.sqsm.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class ReverseGeocodingData {
    public JsonArray getResults() {
        return results;
    }

    public JsonObject getStatus() {
        return status;
    }

    @SerializedName("results")
    JsonArray results;

    @SerializedName("status")
    JsonObject status;
}
