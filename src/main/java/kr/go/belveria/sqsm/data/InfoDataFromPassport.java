/*
 * Holds one person's record, which Gson fills from the lookup services using the JSON keys given
 * in each annotation. There are no setters, so the values come only from deserialization. Each
 * getter returns an empty string in place of null, which lets callers drop values into text or
 * compare them without null checks. The cost is that a key missing from the reply cannot be told
 * apart from one sent as an empty string.
 */
package kr.go.belveria.sqsm.data;

import com.google.gson.annotations.SerializedName;

public class InfoDataFromPassport {
    /**
     * Fields are package-private, and any key absent from the JSON leaves its field null until a
     * getter maps it to an empty string.
     */
    @SerializedName("authCode")
    String authCode;
    @SerializedName("brthdy")
    String brthdy;
    @SerializedName("bupdCode1")
    String bupdCode1;
    @SerializedName("bupdCode2")
    String bupdCode2;
    @SerializedName("bupdCode3")
    String bupdCode3;
    @SerializedName("emd")
    String emd;
    @SerializedName("masterPsprnbr")
    String masterPsprnbr;
    @SerializedName("nlty")
    String nlty;
    @SerializedName("nm")
    String nm;
    @SerializedName("nokTelno")
    String nokTelno;
    @SerializedName("psprnbr")
    String psprnbr;
    @SerializedName("rsAddr")
    String rsAddr;
    @SerializedName("sexdstn")
    String sexdstn;
    @SerializedName("telno2")
    String telno2;

    /**
     * The same null-to-empty check repeats in every getter below.
     */
    public String getAuthCode() {
        return authCode == null ? "" : authCode;
    }
    public String getBrthdy() {
        return brthdy == null ? "" : brthdy;
    }
    public String getBupdCode1() {
        return bupdCode1 == null ? "" : bupdCode1;
    }
    public String getBupdCode2() {
        return bupdCode2 == null ? "" : bupdCode2;
    }
    public String getBupdCode3() {
        return bupdCode3 == null ? "" : bupdCode3;
    }
    public String getEmd() {
        return emd == null ? "" : emd;
    }
    public String getMasterPsprnbr() {
        return masterPsprnbr == null ? "" : masterPsprnbr;
    }
    public String getNlty() {
        return nlty == null ? "" : nlty;
    }
    public String getNm() {
        return nm == null ? "" : nm;
    }
    public String getNokTelno() {
        return nokTelno == null ? "" : nokTelno;
    }
    public String getPsprnbr() {
        return psprnbr == null ? "" : psprnbr;
    }
    public String getRsAddr() {
        return rsAddr == null ? "" : rsAddr;
    }
    public String getSexdstn() {
        return sexdstn == null ? "" : sexdstn;
    }
    public String getTelno2() {
        return telno2 == null ? "" : telno2;
    }
}
