/*
 * Gson target for address-search replies that keeps the results object as raw JSON for callers to
 * walk.
 */
package kr.go.belveria.sqsm.data;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class AddressData {
    public JsonObject getResults(){
        return results;
    }

    @SerializedName("results")
    JsonObject results;
}
