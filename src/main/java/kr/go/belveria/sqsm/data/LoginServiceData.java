/*
 * Gson target for ifcall.do replies that maps the upper-case keys RES_CD, RES_MSG and RES_DATA.
 * RES_DATA is read as a string, and the getters return null for absent keys.
 */
package kr.go.belveria.sqsm.data;

import com.google.gson.annotations.SerializedName;

public class LoginServiceData {

    public String getRes_cd() {
        return res_cd;
    }

    public String getRes_msg() {
        return res_msg;
    }

    public String getResults() {
        return results;
    }

    @SerializedName("RES_CD")
    String res_cd;
    @SerializedName("RES_MSG")
    String res_msg;
    @SerializedName("RES_DATA")
    String results;
}
