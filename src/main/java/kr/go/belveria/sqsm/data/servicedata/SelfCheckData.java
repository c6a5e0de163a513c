/*
 * Gson-mapped record of one self-check. The four symptom answers, the remarks and the body heat
 * are readable and writable. The date, the date format, the colour flag and the header flag are
 * only read from replies. Every field starts as "", so a key missing from a reply keeps "" instead
 * of becoming null.
 */
package kr.go.belveria.sqsm.data.servicedata;

import com.google.gson.annotations.SerializedName;

/**
 * One self-check: the four answers ("Y"/"N"), remarks and body heat that SQSM0009 sends, and the
 * date, header text and flags of a row of the SQSM0007 history. Every field starts as "", which
 * the self-check form reads as "not answered".
 */
public class SelfCheckData {
    /**
     * Each SerializedName ties a field to its upper-case JSON key, so renaming a field does not
     * change the wire name.
     */
    @SerializedName("PYRXIA_AT")
    String PYRXIA_AT = "";
    @SerializedName("COUGH_AT")
    String COUGH_AT = "";
    @SerializedName("SORE_THROAT_AT")
    String SORE_THROAT_AT = "";
    @SerializedName("DYSPNEA_AT")
    String DYSPNEA_AT = "";
    @SerializedName("RM")
    String RM = "";
    @SerializedName("BDHEAT")
    String BDHEAT = "";
    /**
     * These four fields have getters only; they are set only through Gson when a reply is parsed.
     */
    @SerializedName("SLFDGNSS_DT")
    String SLFDGNSS_DT = "";
    @SerializedName("SLFDGNSS_D_F")
    String SLFDGNSS_D_F = "";
    @SerializedName("COLOR_YN")
    String COLOR_YN = "";
    @SerializedName("HEADER_YN")
    String HEADER_YN = "";

    public String getPYRXIA_AT() {
        return PYRXIA_AT;
    }

    public void setPYRXIA_AT(String PYRXIA_AT) {
        this.PYRXIA_AT = PYRXIA_AT;
    }

    public String getCOUGH_AT() {
        return COUGH_AT;
    }

    public void setCOUGH_AT(String COUGH_AT) {
        this.COUGH_AT = COUGH_AT;
    }

    public String getSORE_THROAT_AT() {
        return SORE_THROAT_AT;
    }

    public void setSORE_THROAT_AT(String SORE_THROAT_AT) {
        this.SORE_THROAT_AT = SORE_THROAT_AT;
    }

    public String getDYSPNEA_AT() {
        return DYSPNEA_AT;
    }

    public void setDYSPNEA_AT(String DYSPNEA_AT) {
        this.DYSPNEA_AT = DYSPNEA_AT;
    }

    public String getRM() {
        return RM;
    }

    public void setRM(String RM) {
        this.RM = RM;
    }

    public String getBDHEAT() {
        return BDHEAT;
    }

    public void setBDHEAT(String BDHEAT) {
        this.BDHEAT = BDHEAT;
    }

    public String getSLFDGNSS_DT() {
        return SLFDGNSS_DT;
    }

    public String getSLFDGNSS_D_F() {
        return SLFDGNSS_D_F;
    }

    public String getCOLOR_YN() {
        return COLOR_YN;
    }

    public String getHEADER_YN() {
        return HEADER_YN;
    }
}
