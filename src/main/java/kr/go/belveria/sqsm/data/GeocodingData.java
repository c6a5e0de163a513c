/*
 * Gson target for geocoding replies: a status string plus the addresses array, left as raw JSON.
 */
package kr.go.belveria.sqsm.data;

import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;

public class GeocodingData {
    public JsonArray getAddresses() {
        return addresses;
    }

    public String getStatus() {
        return status;
    }

    @SerializedName("addresses")
    JsonArray addresses;

    @SerializedName("status")
    String status;
}
