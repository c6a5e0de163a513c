/*
 * Holds a response of three Gson-mapped String values, RES_CD, RES_MSG and RES_DATA, with getters
 * only; each getter returns null when its key is absent.
 */
package kr.go.belveria.sqsm.data.servicedata;

import com.google.gson.annotations.SerializedName;

public class tokenData {
    @SerializedName("RES_CD")
    String res_cd;
    @SerializedName("RES_MSG")
    String res_msg;
    @SerializedName("RES_DATA")
    String results;

    public String getRes_cd() {
        return res_cd;
    }

    public String getRes_msg() {
        return res_msg;
    }

    public String getResults() {
        return results;
    }
}
