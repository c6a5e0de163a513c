/*
 * Holds one record of 52 String values, each tagged with Gson's @SerializedName so it maps to a
 * JSON key spelled exactly like the field. An instance can be filled by Gson, which creates it
 * through the no-argument constructor and then overwrites only the keys present in the JSON, or
 * built positionally through the 50-argument constructor. Values are then read through getters and
 * changed through setters. Every getter except getWPS_INTERVAL and getWPS_INTERVAL_OUT turns a
 * null field into "". No value is parsed, validated or kept consistent with another field: each
 * stays a raw string.
 */
package kr.go.belveria.sqsm.data.servicedata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable with only String fields, so a whole instance can go through Java object
 * serialization. No serialVersionUID is declared, so the JVM derives one from the class shape, and
 * adding, removing or retyping a field changes it.
 */
public class UserData implements Serializable {


    @SerializedName("TELNO")
    String TELNO;
    /**
     * Returns "" in place of null, the pattern every getter follows except the two WPS_INTERVAL
     * getters. For example, after setTELNO(null), getTELNO() gives "" while the field itself still
     * holds null.
     */
    public String getTELNO() {
        return TELNO == null ? "" : TELNO;
    }

    /**
     * Setters store the argument as given, null included, with no trimming or format check. Gson's
     * default toJson reads fields, not getters, and skips null fields, so a value set to null is
     * left out of the output instead of being written as "".
     */
    public void setTELNO(String TELNO) {
        this.TELNO = TELNO;
    }

    @SerializedName("CRTFC_NO")
    String CRTFC_NO;
    public String getCRTFC_NO() {
        return CRTFC_NO == null ? "" : CRTFC_NO;
    }


    public void setCRTFC_NO(String CRTFC_NO) {
        this.CRTFC_NO = CRTFC_NO;
    }

    @SerializedName("ISLPRSN_NM")
    String ISLPRSN_NM;
    public String getISLPRSN_NM() {
        return ISLPRSN_NM == null ? "" : ISLPRSN_NM;
    }

    public void setISLPRSN_NM(String ISLPRSN_NM) {
        this.ISLPRSN_NM = ISLPRSN_NM;
    }

    /**
     * SEXDSTN_CODE and SEXDSTN are separate fields; setting one never updates the other, and
     * nothing here keeps them in step.
     */
    @SerializedName("SEXDSTN_CODE")
    String SEXDSTN_CODE;
    public String getSEXDSTN_CODE() {
        return SEXDSTN_CODE == null ? "" : SEXDSTN_CODE;
    }

    public void setSEXDSTN_CODE(String SEXDSTN_CODE) {
        this.SEXDSTN_CODE = SEXDSTN_CODE;
    }

    @SerializedName("NLTY_CODE")
    String NLTY_CODE;

    public String getNLTY_CODE() {
        return NLTY_CODE == null ? "" : NLTY_CODE;
    }

    public void setNLTY_CODE(String NLTY_CODE) {
        this.NLTY_CODE = NLTY_CODE;
    }

    /**
     * Paired by name with CHINA_ORGIN_CASTLE_CODE_NM, but the two are assigned independently, so a
     * code and its _NM value can disagree after a single setter call.
     */
    @SerializedName("CHINA_ORGIN_CASTLE_CODE")
    String CHINA_ORGIN_CASTLE_CODE;
    public String getCHINA_ORGIN_CASTLE_CODE() {
        return CHINA_ORGIN_CASTLE_CODE == null ? "" : CHINA_ORGIN_CASTLE_CODE;
    }

    public void setCHINA_ORGIN_CASTLE_CODE(String CHINA_ORGIN_CASTLE_CODE) {
        this.CHINA_ORGIN_CASTLE_CODE = CHINA_ORGIN_CASTLE_CODE;
    }

    @SerializedName("PSPRNBR")
    String PSPRNBR;
    public String getPSPRNBR() {
        return PSPRNBR == null ? "" : PSPRNBR;
    }

    public void setPSPRNBR(String PSPRNBR) {
        this.PSPRNBR = PSPRNBR;
    }

    /**
     * Kept as text with no date parsing, so its format is whatever the JSON or caller supplied.
     * Any ordering done on getBRTHDY() is plain string ordering unless the value is parsed first.
     */
    @SerializedName("BRTHDY")
    String BRTHDY;

    public String getBRTHDY() {
        return BRTHDY == null ? "" : BRTHDY;
    }

    public void setBRTHDY(String BRTHDY) {
        this.BRTHDY = BRTHDY;
    }

    @SerializedName("ECSHG_MNGR_SN")
    String ECSHG_MNGR_SN;
    public String getECSHG_MNGR_SN() {
        return ECSHG_MNGR_SN == null ? "" : ECSHG_MNGR_SN;
    }

    public void setECSHG_MNGR_SN(String ECSHG_MNGR_SN) {
        this.ECSHG_MNGR_SN = ECSHG_MNGR_SN;
    }

    @SerializedName("EMGNC_TELNO")
    String EMGNC_TELNO;
    public String getEMGNC_TELNO() {
        return EMGNC_TELNO == null ? "" : EMGNC_TELNO;
    }

    public void setEMGNC_TELNO(String EMGNC_TELNO) {
        this.EMGNC_TELNO = EMGNC_TELNO;
    }

    /**
     * Held as text even when the value is numeric. Converting it must handle the "" that the
     * getter returns for a null or missing value, because Double.parseDouble("") throws
     * NumberFormatException.
     */
    @SerializedName("ISLLC_XCNTS")
    String ISLLC_XCNTS;
    public String getISLLC_XCNTS() {
        return ISLLC_XCNTS == null ? "" : ISLLC_XCNTS;
    }

    public void setISLLC_XCNTS(String ISLLC_XCNTS) {
        this.ISLLC_XCNTS = ISLLC_XCNTS;
    }

    @SerializedName("ISLLC_YDNTS")
    String ISLLC_YDNTS;
    public String getISLLC_YDNTS() {
        return ISLLC_YDNTS == null ? "" : ISLLC_YDNTS;
    }

    public void setISLLC_YDNTS(String ISLLC_YDNTS) {
        this.ISLLC_YDNTS = ISLLC_YDNTS;
    }

    @SerializedName("ISLLC_CTPRVN")
    String ISLLC_CTPRVN;
    public String getISLLC_CTPRVN() {
        return ISLLC_CTPRVN == null ? "" : ISLLC_CTPRVN;
    }

    public void setISLLC_CTPRVN(String ISLLC_CTPRVN) {
        this.ISLLC_CTPRVN = ISLLC_CTPRVN;
    }

    @SerializedName("ISLLC_SIGNGU")
    String ISLLC_SIGNGU;
    public String getISLLC_SIGNGU() {
        return ISLLC_SIGNGU == null ? "" : ISLLC_SIGNGU;
    }

    public void setISLLC_SIGNGU(String ISLLC_SIGNGU) {
        this.ISLLC_SIGNGU = ISLLC_SIGNGU;
    }

    @SerializedName("ISLLC_DONG")
    String ISLLC_DONG;
    public String getISLLC_DONG() {
        return ISLLC_DONG == null ? "" : ISLLC_DONG;
    }

    public void setISLLC_DONG(String ISLLC_DONG) {
        this.ISLLC_DONG = ISLLC_DONG;
    }

    @SerializedName("ISLLC_LI")
    String ISLLC_LI;

    public String getISLLC_LI() {
        return ISLLC_LI == null ? "" : ISLLC_LI;
    }

    public void setISLLC_LI(String ISLLC_LI) {
        this.ISLLC_LI = ISLLC_LI;
    }

    @SerializedName("ISLLC_LNBR")
    String ISLLC_LNBR;
    public String getISLLC_LNBR() {
        return ISLLC_LNBR == null ? "" : ISLLC_LNBR;
    }

    public void setISLLC_LNBR(String ISLLC_LNBR) {
        this.ISLLC_LNBR = ISLLC_LNBR;
    }

    @SerializedName("ISLLC_RN")
    String ISLLC_RN;
    public String getISLLC_RN() {
        return ISLLC_RN == null ? "" : ISLLC_RN;
    }

    public void setISLLC_RN(String ISLLC_RN) {
        this.ISLLC_RN = ISLLC_RN;
    }

    @SerializedName("ISLLC_BULD_NO")
    String ISLLC_BULD_NO;
    public String getISLLC_BULD_NO() {
        return ISLLC_BULD_NO == null ? "" : ISLLC_BULD_NO;
    }

    public void setISLLC_BULD_NO(String ISLLC_BULD_NO) {
        this.ISLLC_BULD_NO = ISLLC_BULD_NO;
    }

    @SerializedName("ISLLC_ETC_ADRES")
    String ISLLC_ETC_ADRES;
    public String getISLLC_ETC_ADRES() {
        return ISLLC_ETC_ADRES == null ? "" : ISLLC_ETC_ADRES;
    }

    public void setISLLC_ETC_ADRES(String ISLLC_ETC_ADRES) {
        this.ISLLC_ETC_ADRES = ISLLC_ETC_ADRES;
    }

    /**
     * For this and the other _SN values, the getter's "" cannot be told apart from a value that
     * really was empty. Comparisons must use equals, since these are String objects.
     */
    @SerializedName("ISLPRSN_SN")
    String ISLPRSN_SN;
    public String getISLPRSN_SN() {
        return ISLPRSN_SN == null ? "" : ISLPRSN_SN;
    }

    public void setISLPRSN_SN(String ISLPRSN_SN) {
        this.ISLPRSN_SN = ISLPRSN_SN;
    }

    /**
     * Nothing in this class builds ZIP_ADDR or RN_ADDR from the ISLLC_ fields above. Each is set
     * on its own and can disagree with them.
     */
    @SerializedName("ZIP_ADDR")
    String ZIP_ADDR;
    public String getZIP_ADDR() {
        return ZIP_ADDR == null ? "" : ZIP_ADDR;
    }

    public void setZIP_ADDR(String ZIP_ADDR) {
        this.ZIP_ADDR = ZIP_ADDR;
    }

    @SerializedName("RN_ADDR")
    String RN_ADDR;
    public String getRN_ADDR() {
        return RN_ADDR == null ? "" : RN_ADDR;
    }

    public void setRN_ADDR(String RN_ADDR) {
        this.RN_ADDR = RN_ADDR;
    }

    @SerializedName("TRMNL_SN")
    String TRMNL_SN;
    public String getTRMNL_SN() {
        return TRMNL_SN == null ? "" : TRMNL_SN;
    }

    public void setTRMNL_SN(String TRMNL_SN) {
        this.TRMNL_SN = TRMNL_SN;
    }

    /**
     * Sorting records by the text of getDISTANCE() would put "10" before "9". Numeric use needs
     * parsing first, with "" handled.
     */
    @SerializedName("DISTANCE")
    String DISTANCE;
    public String getDISTANCE() {
        return DISTANCE == null ? "" : DISTANCE;
    }

    public void setDISTANCE(String DISTANCE) {
        this.DISTANCE = DISTANCE;
    }

    /**
     * Set independently of CHINA_ORGIN_CASTLE_CODE; changing the code neither looks up nor clears
     * this value.
     */
    @SerializedName("CHINA_ORGIN_CASTLE_CODE_NM")
    String CHINA_ORGIN_CASTLE_CODE_NM;
    public String getCHINA_ORGIN_CASTLE_CODE_NM() {
        return CHINA_ORGIN_CASTLE_CODE_NM == null ? "" : CHINA_ORGIN_CASTLE_CODE_NM;
    }

    public void setCHINA_ORGIN_CASTLE_CODE_NM(String CHINA_ORGIN_CASTLE_CODE_NM) {
        this.CHINA_ORGIN_CASTLE_CODE_NM = CHINA_ORGIN_CASTLE_CODE_NM;
    }


    @SerializedName("MNGR_LOGIN_ID")
    String MNGR_LOGIN_ID;
    public String getMNGR_LOGIN_ID() {
        return MNGR_LOGIN_ID == null ? "" : MNGR_LOGIN_ID;
    }

    public void setMNGR_LOGIN_ID(String MNGR_LOGIN_ID) {
        this.MNGR_LOGIN_ID = MNGR_LOGIN_ID;
    }

    @SerializedName("SEXDSTN")
    String SEXDSTN;
    public String getSEXDSTN() {
        return SEXDSTN == null ? "" : SEXDSTN;
    }

    public void setSEXDSTN(String SEXDSTN) {
        this.SEXDSTN = SEXDSTN;
    }

    /**
     * Flag-like fields such as this one and the _USE_AT, _REGIST_AT and _ONOFF fields are free
     * text with no boolean conversion. A missing flag reads as "" and fails any equality test
     * against a non-empty value.
     */
    @SerializedName("LC_TRNSMIS_USE_AT")
    String LC_TRNSMIS_USE_AT;
    public String getLC_TRNSMIS_USE_AT() {
        return LC_TRNSMIS_USE_AT == null ? "" : LC_TRNSMIS_USE_AT;
    }

    public void setLC_TRNSMIS_USE_AT(String LC_TRNSMIS_USE_AT) {
        this.LC_TRNSMIS_USE_AT = LC_TRNSMIS_USE_AT;
    }

    /**
     * The three code and _NM pairs that follow are six independent fields. Setting a code does not
     * fill or reset its _NM partner.
     */
    @SerializedName("ISLPRSN_CTPRVN_CODE")
    String ISLPRSN_CTPRVN_CODE;
    public String getISLPRSN_CTPRVN_CODE() {
        return ISLPRSN_CTPRVN_CODE == null ? "" : ISLPRSN_CTPRVN_CODE;
    }

    public void setISLPRSN_CTPRVN_CODE(String ISLPRSN_CTPRVN_CODE) {
        this.ISLPRSN_CTPRVN_CODE = ISLPRSN_CTPRVN_CODE;
    }

    @SerializedName("ISLPRSN_CTPRVN_CODE_NM")
    String ISLPRSN_CTPRVN_CODE_NM;
    public String getISLPRSN_CTPRVN_CODE_NM() {
        return ISLPRSN_CTPRVN_CODE_NM == null ? "" : ISLPRSN_CTPRVN_CODE_NM;
    }

    public void setISLPRSN_CTPRVN_CODE_NM(String ISLPRSN_CTPRVN_CODE_NM) {
        this.ISLPRSN_CTPRVN_CODE_NM = ISLPRSN_CTPRVN_CODE_NM;
    }

    @SerializedName("ISLPRSN_SIGNGU_CODE")
    String ISLPRSN_SIGNGU_CODE;
    public String getISLPRSN_SIGNGU_CODE() {
        return ISLPRSN_SIGNGU_CODE == null ? "" : ISLPRSN_SIGNGU_CODE;
    }

    public void setISLPRSN_SIGNGU_CODE(String ISLPRSN_SIGNGU_CODE) {
        this.ISLPRSN_SIGNGU_CODE = ISLPRSN_SIGNGU_CODE;
    }

    @SerializedName("ISLPRSN_SIGNGU_CODE_NM")
    String ISLPRSN_SIGNGU_CODE_NM;
    public String getISLPRSN_SIGNGU_CODE_NM() {
        return ISLPRSN_SIGNGU_CODE_NM == null ? "" : ISLPRSN_SIGNGU_CODE_NM;
    }

    public void setISLPRSN_SIGNGU_CODE_NM(String ISLPRSN_SIGNGU_CODE_NM) {
        this.ISLPRSN_SIGNGU_CODE_NM = ISLPRSN_SIGNGU_CODE_NM;
    }

    @SerializedName("ISLPRSN_DONG_CODE")
    String ISLPRSN_DONG_CODE;
    public String getISLPRSN_DONG_CODE() {
        return ISLPRSN_DONG_CODE == null ? "" : ISLPRSN_DONG_CODE;
    }

    public void setISLPRSN_DONG_CODE(String ISLPRSN_DONG_CODE) {
        this.ISLPRSN_DONG_CODE = ISLPRSN_DONG_CODE;
    }

    @SerializedName("ISLPRSN_DONG_CODE_NM")
    String ISLPRSN_DONG_CODE_NM;
    public String getISLPRSN_DONG_CODE_NM() {
        return ISLPRSN_DONG_CODE_NM == null ? "" : ISLPRSN_DONG_CODE_NM;
    }

    public void setISLPRSN_DONG_CODE_NM(String ISLPRSN_DONG_CODE_NM) {
        this.ISLPRSN_DONG_CODE_NM = ISLPRSN_DONG_CODE_NM;
    }

    @SerializedName("SMTBND_ESNTL_NM")
    String SMTBND_ESNTL_NM;
    public String getSMTBND_ESNTL_NM() {
        return SMTBND_ESNTL_NM == null ? "" : SMTBND_ESNTL_NM;
    }

    public void setSMTBND_ESNTL_NM(String SMTBND_ESNTL_NM) {
        this.SMTBND_ESNTL_NM = SMTBND_ESNTL_NM;
    }

    @SerializedName("SMTBND_REGIST_AT")
    String SMTBND_REGIST_AT;
    public String getSMTBND_REGIST_AT() {
        return SMTBND_REGIST_AT == null ? "" : SMTBND_REGIST_AT;
    }

    public void setSMTBND_REGIST_AT(String SMTBND_REGIST_AT) {
        this.SMTBND_REGIST_AT = SMTBND_REGIST_AT;
    }

    @SerializedName("SMTBND_SN")
    String SMTBND_SN;
    public String getSMTBND_SN() {
        return SMTBND_SN == null ? "" : SMTBND_SN;
    }

    public void setSMTBND_SN(String SMTBND_SN) {
        this.SMTBND_SN = SMTBND_SN;
    }

    @SerializedName("SMTBND_USE_AT")
    String SMTBND_USE_AT;
    public String getSMTBND_USE_AT() {
        return SMTBND_USE_AT == null ? "" : SMTBND_USE_AT;
    }

    public void setSMTBND_USE_AT(String SMTBND_USE_AT) {
        this.SMTBND_USE_AT = SMTBND_USE_AT;
    }

    /**
     * This field and the three MOTNPRCP_ fields after it are separate strings. Nothing checks that
     * the begin time precedes the end time or that the interval is positive.
     */
    @SerializedName("MOTNPRCP_ONOFF")
    String MOTNPRCP_ONOFF;
    public String getMOTNPRCP_ONOFF() {
        return MOTNPRCP_ONOFF == null ? "" : MOTNPRCP_ONOFF;
    }

    public void setMOTNPRCP_ONOFF(String MOTNPRCP_ONOFF) {
        this.MOTNPRCP_ONOFF = MOTNPRCP_ONOFF;
    }

    /**
     * A record whose JSON omits this key keeps the "" from the no-argument constructor, so
     * Integer.parseInt(getMOTNPRCP_TIME_INTRVL()) throws NumberFormatException for it.
     */
    @SerializedName("MOTNPRCP_TIME_INTRVL")
    String MOTNPRCP_TIME_INTRVL;

    public String getMOTNPRCP_TIME_INTRVL() {
        return MOTNPRCP_TIME_INTRVL == null ? "" : MOTNPRCP_TIME_INTRVL;
    }

    public void setMOTNPRCP_TIME_INTRVL(String MOTNPRCP_TIME_INTRVL) {
        this.MOTNPRCP_TIME_INTRVL = MOTNPRCP_TIME_INTRVL;
    }

    @SerializedName("MOTNPRCP_BEGIN_TIME")
    String MOTNPRCP_BEGIN_TIME;
    public String getMOTNPRCP_BEGIN_TIME() {
        return MOTNPRCP_BEGIN_TIME == null ? "" : MOTNPRCP_BEGIN_TIME;
    }

    public void setMOTNPRCP_BEGIN_TIME(String MOTNPRCP_BEGIN_TIME) {
        this.MOTNPRCP_BEGIN_TIME = MOTNPRCP_BEGIN_TIME;
    }

    @SerializedName("MOTNPRCP_END_TIME")
    String MOTNPRCP_END_TIME;
    public String getMOTNPRCP_END_TIME() {
        return MOTNPRCP_END_TIME == null ? "" : MOTNPRCP_END_TIME;
    }

    public void setMOTNPRCP_END_TIME(String MOTNPRCP_END_TIME) {
        this.MOTNPRCP_END_TIME = MOTNPRCP_END_TIME;
    }

    @SerializedName("SMTBND_STTUS_CODE")
    String SMTBND_STTUS_CODE;
    public String getSMTBND_STTUS_CODE() {
        return SMTBND_STTUS_CODE == null ? "" : SMTBND_STTUS_CODE;
    }

    public void setSMTBND_STTUS_CODE(String SMTBND_STTUS_CODE) {
        this.SMTBND_STTUS_CODE = SMTBND_STTUS_CODE;
    }


    @SerializedName("WPS_ONOFF")
    String WPS_ONOFF;
    public String getWPS_ONOFF() {
        return WPS_ONOFF == null ? "" : WPS_ONOFF;
    }

    public void setWPS_ONOFF(String WPS_ONOFF) {
        this.WPS_ONOFF = WPS_ONOFF;
    }

    @SerializedName("WPS_STRT_AT")
    String WPS_STRT_AT;
    public String getWPS_STRT_AT() {
        return WPS_STRT_AT == null ? "" : WPS_STRT_AT;
    }

    public void setWPS_STRT_AT(String WPS_STRT_AT) {
        this.WPS_STRT_AT = WPS_STRT_AT;
    }

    @SerializedName("WPS_STTUS_CODE")
    String WPS_STTUS_CODE;
    public String getWPS_STTUS_CODE() {
        return WPS_STTUS_CODE == null ? "" : WPS_STTUS_CODE;
    }

    public void setWPS_STTUS_CODE(String WPS_STTUS_CODE) {
        this.WPS_STTUS_CODE = WPS_STTUS_CODE;
    }

    /**
     * Stored apart from WPS_STTUS_CODE; a code change leaves this value as it was.
     */
    @SerializedName("WPS_STTUS_CODE_NM")
    String WPS_STTUS_CODE_NM;
    public String getWPS_STTUS_CODE_NM() {
        return WPS_STTUS_CODE_NM == null ? "" : WPS_STTUS_CODE_NM;
    }

    public void setWPS_STTUS_CODE_NM(String WPS_STTUS_CODE_NM) {
        this.WPS_STTUS_CODE_NM = WPS_STTUS_CODE_NM;
    }


    /**
     * WPS_INTERVAL and WPS_INTERVAL_OUT have no parameter in the 50-argument constructor, so an
     * instance built that way holds null here until the setter or Gson assigns a value.
     */
    @SerializedName("WPS_INTERVAL")
    String WPS_INTERVAL;
    /**
     * Returns the field unchanged, so the result can be null, for example after the 50-argument
     * constructor, after setWPS_INTERVAL(null), or after an explicit JSON null. Callers need their
     * own null check.
     */
    public String getWPS_INTERVAL() {
        return WPS_INTERVAL;
    }

    public void setWPS_INTERVAL(String WPS_INTERVAL) {
        this.WPS_INTERVAL = WPS_INTERVAL;
    }

    @SerializedName("WPS_INTERVAL_OUT")
    String WPS_INTERVAL_OUT;
    /**
     * Same rule as getWPS_INTERVAL: no "" substitution, so null passes straight through to the
     * caller.
     */
    public String getWPS_INTERVAL_OUT() {
        return WPS_INTERVAL_OUT;
    }

    public void setWPS_INTERVAL_OUT(String WPS_INTERVAL_OUT) {
        this.WPS_INTERVAL_OUT = WPS_INTERVAL_OUT;
    }

    /**
     * ISL_ENDDE and ISL_ENDDE_F are the only fields the no-argument constructor leaves null. Their
     * getters still return "", but direct field reads inside this package can see null.
     */
    @SerializedName("ISL_ENDDE")
    String ISL_ENDDE;
    public String getISL_ENDDE() {
        return ISL_ENDDE == null ? "" : ISL_ENDDE;
    }

    public void setISL_ENDDE(String ISL_ENDDE) {
        this.ISL_ENDDE = ISL_ENDDE;
    }

    /**
     * Assigned independently of ISL_ENDDE; neither value is derived from the other.
     */
    @SerializedName("ISL_ENDDE_F")
    String ISL_ENDDE_F;
    public String getISL_ENDDE_F() {
        return ISL_ENDDE_F == null ? "" : ISL_ENDDE_F;
    }

    public void setISL_ENDDE_F(String ISL_ENDDE_F) {
        this.ISL_ENDDE_F = ISL_ENDDE_F;
    }

    /**
     * Sets 50 of the 52 fields to "". Because Gson creates instances through this constructor and
     * writes only keys that appear in the JSON, a missing key later reads back as "" rather than
     * null.
     */
    public UserData() {
        TELNO = "";
        CRTFC_NO = "";
        ISLPRSN_NM = "";
        SEXDSTN_CODE = "";
        NLTY_CODE = "";
        CHINA_ORGIN_CASTLE_CODE = "";
        PSPRNBR = "";
        BRTHDY = "";
        ECSHG_MNGR_SN = "";
        EMGNC_TELNO = "";
        ISLLC_XCNTS = "";
        ISLLC_YDNTS = "";
        ISLLC_CTPRVN = "";
        ISLLC_SIGNGU = "";
        ISLLC_DONG = "";
        ISLLC_LI = "";
        ISLLC_LNBR = "";
        ISLLC_RN = "";
        ISLLC_BULD_NO = "";
        ISLLC_ETC_ADRES = "";
        ISLPRSN_SN = "";
        ZIP_ADDR = "";
        RN_ADDR = "";
        TRMNL_SN = "";
        DISTANCE = "";

        CHINA_ORGIN_CASTLE_CODE_NM = "";

        MNGR_LOGIN_ID = "";
        SEXDSTN = "";
        LC_TRNSMIS_USE_AT = "";

        ISLPRSN_CTPRVN_CODE = "";
        ISLPRSN_CTPRVN_CODE_NM = "";
        ISLPRSN_SIGNGU_CODE = "";
        ISLPRSN_SIGNGU_CODE_NM = "";
        ISLPRSN_DONG_CODE = "";
        ISLPRSN_DONG_CODE_NM = "";
        SMTBND_ESNTL_NM = "";
        SMTBND_REGIST_AT = "";
        SMTBND_SN = "";
        SMTBND_USE_AT = "";
        MOTNPRCP_ONOFF = "";
        MOTNPRCP_TIME_INTRVL = "";
        MOTNPRCP_BEGIN_TIME = "";
        MOTNPRCP_END_TIME = "";
        SMTBND_STTUS_CODE = "";

        WPS_ONOFF = "";
        WPS_STRT_AT = "";
        WPS_STTUS_CODE = "";
        WPS_STTUS_CODE_NM = "";

        // These two assignments are the only non-null default the WPS_INTERVAL fields get, since
        // their getters do not substitute one.
        WPS_INTERVAL = "";
        WPS_INTERVAL_OUT = "";
    }

    /**
     * Assigns each argument straight to the field of the same name, nulls included, without the ""
     * defaults of the other constructor. All 50 parameters are String, so two swapped arguments
     * still compile and silently land in the wrong fields.
     */
    public UserData(String TELNO,
                    String CRTFC_NO,
                    String ISLPRSN_NM,
                    String SEXDSTN_CODE,
                    String NLTY_CODE,
                    String CHINA_ORGIN_CASTLE_CODE,
                    String PSPRNBR,
                    String BRTHDY,
                    String ECSHG_MNGR_SN,
                    String EMGNC_TELNO,
                    String ISLLC_XCNTS,
                    String ISLLC_YDNTS,
                    String ISLLC_CTPRVN,
                    String ISLLC_SIGNGU,
                    String ISLLC_DONG,
                    String ISLLC_LI,
                    String ISLLC_LNBR,
                    String ISLLC_RN,
                    String ISLLC_BULD_NO,
                    String ISLLC_ETC_ADRES,
                    String ISLPRSN_SN,
                    String ZIP_ADDR,
                    String RN_ADDR,
                    String TRMNL_SN,
                    String DISTANCE,
                    String ISL_ENDDE,
                    String ISL_ENDDE_F,
                    String CHINA_ORGIN_CASTLE_CODE_NM,
                    String MNGR_LOGIN_ID,
                    String SEXDSTN,
                    String LC_TRNSMIS_USE_AT,
                    String ISLPRSN_CTPRVN_CODE,
                    String ISLPRSN_CTPRVN_CODE_NM,
                    String ISLPRSN_SIGNGU_CODE,
                    String ISLPRSN_SIGNGU_CODE_NM,
                    String ISLPRSN_DONG_CODE,
                    String ISLPRSN_DONG_CODE_NM,
                    String SMTBND_ESNTL_NM,
                    String SMTBND_REGIST_AT,
                    String SMTBND_SN,
                    String SMTBND_USE_AT,
                    String MOTNPRCP_ONOFF,
                    String MOTNPRCP_TIME_INTRVL,
                    String MOTNPRCP_BEGIN_TIME,
                    String MOTNPRCP_END_TIME,
                    String SMTBND_STTUS_CODE,
                    String WPS_ONOFF,
                    String WPS_STRT_AT,
                    String WPS_STTUS_CODE,
                    String WPS_STTUS_CODE_NM

                    ) {
        this.TELNO = TELNO;
        this.CRTFC_NO = CRTFC_NO;
        this.ISLPRSN_NM = ISLPRSN_NM;
        this.SEXDSTN_CODE = SEXDSTN_CODE;
        this.NLTY_CODE = NLTY_CODE;
        this.CHINA_ORGIN_CASTLE_CODE = CHINA_ORGIN_CASTLE_CODE;
        this.PSPRNBR = PSPRNBR;
        this.BRTHDY = BRTHDY;
        this.ECSHG_MNGR_SN = ECSHG_MNGR_SN;
        this.EMGNC_TELNO = EMGNC_TELNO;
        this.ISLLC_XCNTS = ISLLC_XCNTS;
        this.ISLLC_YDNTS = ISLLC_YDNTS;
        this.ISLLC_CTPRVN = ISLLC_CTPRVN;
        this.ISLLC_SIGNGU = ISLLC_SIGNGU;
        this.ISLLC_DONG = ISLLC_DONG;
        this.ISLLC_LI = ISLLC_LI;
        this.ISLLC_LNBR = ISLLC_LNBR;
        this.ISLLC_RN = ISLLC_RN;
        this.ISLLC_BULD_NO = ISLLC_BULD_NO;
        this.ISLLC_ETC_ADRES = ISLLC_ETC_ADRES;
        this.ISLPRSN_SN = ISLPRSN_SN;
        this.ZIP_ADDR = ZIP_ADDR;
        this.RN_ADDR = RN_ADDR;
        this.TRMNL_SN = TRMNL_SN;
        this.DISTANCE = DISTANCE;
        // ISL_ENDDE and ISL_ENDDE_F come right after DISTANCE in the parameter list, although they
        // are declared last among the fields. Positional calls must follow this parameter order,
        // not the field order.
        this.ISL_ENDDE = ISL_ENDDE;
        this.ISL_ENDDE_F = ISL_ENDDE_F;

        this.CHINA_ORGIN_CASTLE_CODE_NM = CHINA_ORGIN_CASTLE_CODE_NM;

        this.MNGR_LOGIN_ID = MNGR_LOGIN_ID;
        this.SEXDSTN = SEXDSTN;
        this.LC_TRNSMIS_USE_AT = LC_TRNSMIS_USE_AT;

        this.ISLPRSN_CTPRVN_CODE = ISLPRSN_CTPRVN_CODE;
        this.ISLPRSN_CTPRVN_CODE_NM = ISLPRSN_CTPRVN_CODE_NM;
        this.ISLPRSN_SIGNGU_CODE = ISLPRSN_SIGNGU_CODE;
        this.ISLPRSN_SIGNGU_CODE_NM = ISLPRSN_SIGNGU_CODE_NM;
        this.ISLPRSN_DONG_CODE = ISLPRSN_DONG_CODE;
        this.ISLPRSN_DONG_CODE_NM = ISLPRSN_DONG_CODE_NM;
        this.SMTBND_ESNTL_NM = SMTBND_ESNTL_NM;
        this.SMTBND_REGIST_AT = SMTBND_REGIST_AT;
        this.SMTBND_SN = SMTBND_SN;
        this.SMTBND_USE_AT = SMTBND_USE_AT;
        this.MOTNPRCP_ONOFF = MOTNPRCP_ONOFF;
        this.MOTNPRCP_TIME_INTRVL = MOTNPRCP_TIME_INTRVL;
        this.MOTNPRCP_BEGIN_TIME = MOTNPRCP_BEGIN_TIME;
        this.MOTNPRCP_END_TIME = MOTNPRCP_END_TIME;
        this.SMTBND_STTUS_CODE = SMTBND_STTUS_CODE;


        // The assignments end with the four WPS_ values; the two WPS_INTERVAL fields keep the
        // default null on this path.
        this.WPS_ONOFF = WPS_ONOFF;
        this.WPS_STRT_AT = WPS_STRT_AT;
        this.WPS_STTUS_CODE = WPS_STTUS_CODE;
        this.WPS_STTUS_CODE_NM = WPS_STTUS_CODE_NM;
    }


}
