/*
 * Gson target for the auth-code lookup reply. It has the same shape as UserPPData, except that the
 * info key holds an array, read here as a list of passport records. Status and message default to
 * empty strings. The nested version details repeat the same fields and defaults, with sn reading
 * as -1 when absent. getData and getInfos return null when their keys are missing, and the list
 * may also be empty, so callers should check both before indexing.
 */
package kr.go.belveria.sqsm.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UsersPPData {
    public DetailData getData() {
        return data;
    }

    public String getMsg() {
        return msg==null?"":msg;
    }

    public String getStatus() {
        return status==null?"":status;
    }

    @SerializedName("msg")
    String msg;
    @SerializedName("status")
    String status;
    @SerializedName("data")
    DetailData data;

    /**
     * This DetailData and VerInfoData are separate from the classes of the same names in
     * UserPPData, so instances cannot be swapped even where their fields match.
     */
    public class DetailData {

        public VerInfoData getData() {
            return data;
        }

        /**
         * Returns the list Gson built rather than a copy, so a caller's changes are seen by every
         * later call.
         */
        public ArrayList<InfoDataFromPassport> getInfos() {
            return infos;
        }

        public String getPhGb() {
            return phGb==null?"":phGb;
        }

        public String getPsprnbr()
        {
            return psprnbr==null?"":psprnbr;
        }

        @SerializedName("verInfo")
        VerInfoData data;

        /**
         * Gson expects a JSON array under info here, so a reply carrying a single object under
         * that key fails to parse.
         */
        @SerializedName("info")
        ArrayList<InfoDataFromPassport> infos;

        @SerializedName("phGb")
        String phGb;
        @SerializedName("psprnbr")
        String psprnbr;

        public class VerInfoData {
            public String getChckBeginDate() {
                return chckBeginDate==null?"":chckBeginDate;
            }

            public String getChckEndDate() {
                return chckEndDate==null?"":chckEndDate;
            }

            public String getChckPopupYn() {
                return chckPopupYn==null?"":chckPopupYn;
            }

            public String getPhGb() {
                return phGb==null?"":phGb;
            }

            /**
             * Falls back to -1 when sn is absent, the same no-value marker UserPPData uses.
             */
            public Integer getSn() {
                return sn!=null?sn:(-1);
            }

            public String getUpdatePopupYn() {
                return updatePopupYn==null?"":updatePopupYn;
            }

            public String getVerCeckYn() {
                return verCeckYn==null?"":verCeckYn;
            }

            public String getVerDt() {
                return verDt==null?"":verDt;
            }

            public String getVerInfo() {
                return verInfo==null?"":verInfo;
            }

            @SerializedName("chckBeginDate")
            String chckBeginDate;
            @SerializedName("chckEndDate")
            String chckEndDate;
            @SerializedName("chckPopupYn")
            String chckPopupYn;
            @SerializedName("phGb")
            String phGb;
            @SerializedName("sn")
            Integer sn;
            @SerializedName("updatePopupYn")
            String updatePopupYn;
            @SerializedName("verCeckYn")
            String verCeckYn;
            @SerializedName("verDt")
            String verDt;
            @SerializedName("verInfo")
            String verInfo;
        }
    }


}
