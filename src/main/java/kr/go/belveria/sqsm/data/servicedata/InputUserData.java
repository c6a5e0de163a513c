/*
 * Carries a person's details, phone numbers, region codes and an incident address as mutable
 * String fields, each read and written through a plain getter and setter. Every field starts as an
 * empty string, so a fresh instance returns "" rather than null until a setter is given null. The
 * class is Serializable, and two fields carry Gson @SerializedName, so the same object can go
 * through Java serialization and Gson JSON mapping. No serialVersionUID is declared, so the
 * runtime derives one from the class shape, and adding or removing fields stops earlier serialized
 * instances from being read back. Its ISLLC_* fields share names with LocationData's, but neither
 * class converts to the other.
 */
package kr.go.belveria.sqsm.data.servicedata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 사용자 정보를 담는 공간
 */
public class InputUserData implements Serializable {

    // 프로그램 구분 값
    String LC_TRNSMIS_USE_AT = "";

    //nas 단말식별번호
    String TRMNL_SN = "";

    //단말식별번호와 적재 총거리를 담았다.
    String DISTANCE = "";

    //전화번호
    String TELNO = "";
    //인증번호
    String CRTFC_NO = "";
    //도움받은사람이름
    String ISLPRSN_NM = "";
    //성별
    String SEXDSTN_CODE = "";
    //국적
    String NLTY_CODE = "";
    /**
     * This field starts as an empty string, like every other field here. Its getter and setter
     * below pass the value through unchanged, with no check against any code list.
     */
    String CHINA_ORGIN_CASTLE_CODE = "";

    // 여권번호
    String PSPRNBR = "";

    // 국적 이름
    String CHINA_ORGIN_CASTLE_CODE_NM = "";

    //생년월일
    String BRTHDY = "";
    //조난자 시도권역 코드
    String ISLPRSN_CTPRVN_CODE = "";
    //조난자 시군구 코드
    String ISLPRSN_SIGNGU_CODE = "";
    //조난자 읍면동 코드
    String ISLPRSN_DONG_CODE = "";
    //조난자 리 코드
    String ISLPRSN_LI_CODE = "";
    //접수기관관리 일련번호
    String ECSHG_MNGR_SN = "";
    //긴급연락처
    String EMGNC_TELNO = "";
    //조난지점 X좌표
    String ISLLC_XCNTS = "";
    //조난지점 Y좌표
    String ISLLC_YDNTS = "";
    //시도권역
    String ISLLC_CTPRVN = "";
    //시군구
    String ISLLC_SIGNGU = "";
    //읍면동
    String ISLLC_DONG = "";
    //리
    String ISLLC_LI = "";
    //지번
    String ISLLC_LNBR = "";
    //도로명
    @SerializedName("ISLLC_RN")
    String ISLLC_RN = "";
    //조난지점 건물번호
    String ISLLC_BULD_NO = "";
    //기타세부주소
    @SerializedName("ISLLC_ETC_ADRES")
    String ISLLC_ETC_ADRES = "";
    //조난자 일련번호
    String ISLPRSN_SN = "";
    //집주소
    String ZIP_ADDR = "";
    //새주소
    String RN_ADDR = "";

    /**
     * Getters return the stored reference unchanged. The result is an empty string when the field
     * was never set, or null if its setter was passed null.
     */
    public String getLC_TRNSMIS_USE_AT() {
        return LC_TRNSMIS_USE_AT;
    }

    /**
     * Fields are package-private, so other classes in this package can assign them directly and
     * bypass these setters and getters.
     */
    public String getTRMNL_SN() {
        return TRMNL_SN;
    }

    /**
     * Returns the raw string as stored; this class does no splitting or parsing of the combined
     * value.
     */
    public String getDISTANCE() {
        return DISTANCE;
    }

    /**
     * Phone numbers are kept as free-form strings, so formatting such as hyphens is neither added
     * nor removed here.
     */
    public String getTELNO() {
        return TELNO;
    }

    public String getCRTFC_NO() {
        return CRTFC_NO;
    }

    public String getISLPRSN_NM() {
        return ISLPRSN_NM;
    }

    public String getSEXDSTN_CODE() {
        return SEXDSTN_CODE;
    }

    public String getNLTY_CODE() {
        return NLTY_CODE;
    }

    public String getCHINA_ORGIN_CASTLE_CODE() {
        return CHINA_ORGIN_CASTLE_CODE;
    }

    public String getPSPRNBR() {
        return PSPRNBR;
    }

    /**
     * The birth date is an unparsed string, and this class imposes no date format or range on it.
     */
    public String getBRTHDY() {
        return BRTHDY;
    }

    public String getISLPRSN_CTPRVN_CODE() {
        return ISLPRSN_CTPRVN_CODE;
    }

    public String getISLPRSN_SIGNGU_CODE() {
        return ISLPRSN_SIGNGU_CODE;
    }

    public String getISLPRSN_DONG_CODE() {
        return ISLPRSN_DONG_CODE;
    }

    public String getISLPRSN_LI_CODE() {
        return ISLPRSN_LI_CODE;
    }

    public String getECSHG_MNGR_SN() {
        return ECSHG_MNGR_SN;
    }

    public String getEMGNC_TELNO() {
        return EMGNC_TELNO;
    }

    /**
     * Coordinates stay strings, so nothing here parses them as numbers. An empty or malformed
     * value is returned as is and only fails where a caller converts it.
     */
    public String getISLLC_XCNTS() {
        return ISLLC_XCNTS;
    }

    public String getISLLC_YDNTS() {
        return ISLLC_YDNTS;
    }

    public String getISLLC_CTPRVN() {
        return ISLLC_CTPRVN;
    }

    public String getISLLC_SIGNGU() {
        return ISLLC_SIGNGU;
    }

    public String getISLLC_DONG() {
        return ISLLC_DONG;
    }

    public String getISLLC_LI() {
        return ISLLC_LI;
    }

    public String getISLLC_LNBR() {
        return ISLLC_LNBR;
    }

    public String getISLLC_RN() {
        return ISLLC_RN;
    }

    public String getISLLC_BULD_NO() {
        return ISLLC_BULD_NO;
    }

    /**
     * As with ISLLC_RN, the annotation fixes the JSON key to ISLLC_ETC_ADRES regardless of the
     * field's Java name.
     */
    public String getISLLC_ETC_ADRES() {
        return ISLLC_ETC_ADRES;
    }

    public String getISLPRSN_SN() {
        return ISLPRSN_SN;
    }

    public String getZIP_ADDR() {
        return ZIP_ADDR;
    }

    public String getRN_ADDR() {
        return RN_ADDR;
    }

    /**
     * Setters overwrite the field with no trimming or validation. Passing null replaces the
     * empty-string default, and the matching getter then returns null.
     */
    public void setLC_TRNSMIS_USE_AT(String LC_TRNSMIS_USE_AT) {
        this.LC_TRNSMIS_USE_AT = LC_TRNSMIS_USE_AT;
    }

    public void setTRMNL_SN(String TRMNL_SN) {
        this.TRMNL_SN = TRMNL_SN;
    }

    public void setDISTANCE(String DISTANCE) {
        this.DISTANCE = DISTANCE;
    }

    /**
     * With Gson's default settings, null fields are left out of the written JSON while empty
     * strings are written. Setting null here therefore drops the key from the output instead of
     * sending an empty value.
     */
    public void setTELNO(String TELNO) {
        this.TELNO = TELNO;
    }

    public void setCRTFC_NO(String CRTFC_NO) {
        this.CRTFC_NO = CRTFC_NO;
    }

    public void setISLPRSN_NM(String ISLPRSN_NM) {
        this.ISLPRSN_NM = ISLPRSN_NM;
    }

    public void setSEXDSTN_CODE(String SEXDSTN_CODE) {
        this.SEXDSTN_CODE = SEXDSTN_CODE;
    }

    public void setNLTY_CODE(String NLTY_CODE) {
        this.NLTY_CODE = NLTY_CODE;
    }

    public void setCHINA_ORGIN_CASTLE_CODE(String CHINA_ORGIN_CASTLE_CODE) {
        this.CHINA_ORGIN_CASTLE_CODE = CHINA_ORGIN_CASTLE_CODE;
    }

    public void setPSPRNBR(String PSPRNBR) {
        this.PSPRNBR = PSPRNBR;
    }

    public void setBRTHDY(String BRTHDY) {
        this.BRTHDY = BRTHDY;
    }

    public void setISLPRSN_CTPRVN_CODE(String ISLPRSN_CTPRVN_CODE) {
        this.ISLPRSN_CTPRVN_CODE = ISLPRSN_CTPRVN_CODE;
    }

    public void setISLPRSN_SIGNGU_CODE(String ISLPRSN_SIGNGU_CODE) {
        this.ISLPRSN_SIGNGU_CODE = ISLPRSN_SIGNGU_CODE;
    }

    public void setISLPRSN_DONG_CODE(String ISLPRSN_DONG_CODE) {
        this.ISLPRSN_DONG_CODE = ISLPRSN_DONG_CODE;
    }

    public void setISLPRSN_LI_CODE(String ISLPRSN_LI_CODE) {
        this.ISLPRSN_LI_CODE = ISLPRSN_LI_CODE;
    }

    public void setECSHG_MNGR_SN(String ECSHG_MNGR_SN) {
        this.ECSHG_MNGR_SN = ECSHG_MNGR_SN;
    }

    public void setEMGNC_TELNO(String EMGNC_TELNO) {
        this.EMGNC_TELNO = EMGNC_TELNO;
    }

    /**
     * Only the X value is stored here. Y has its own setter, and nothing keeps the pair
     * consistent, so a caller that updates one must update the other.
     */
    public void setISLLC_XCNTS(String ISLLC_XCNTS) {
        this.ISLLC_XCNTS = ISLLC_XCNTS;
    }

    public void setISLLC_YDNTS(String ISLLC_YDNTS) {
        this.ISLLC_YDNTS = ISLLC_YDNTS;
    }

    public void setISLLC_CTPRVN(String ISLLC_CTPRVN) {
        this.ISLLC_CTPRVN = ISLLC_CTPRVN;
    }

    public void setISLLC_SIGNGU(String ISLLC_SIGNGU) {
        this.ISLLC_SIGNGU = ISLLC_SIGNGU;
    }

    public void setISLLC_DONG(String ISLLC_DONG) {
        this.ISLLC_DONG = ISLLC_DONG;
    }

    public void setISLLC_LI(String ISLLC_LI) {
        this.ISLLC_LI = ISLLC_LI;
    }

    public void setISLLC_LNBR(String ISLLC_LNBR) {
        this.ISLLC_LNBR = ISLLC_LNBR;
    }

    public void setISLLC_RN(String ISLLC_RN) {
        this.ISLLC_RN = ISLLC_RN;
    }

    public void setISLLC_BULD_NO(String ISLLC_BULD_NO) {
        this.ISLLC_BULD_NO = ISLLC_BULD_NO;
    }

    public void setISLLC_ETC_ADRES(String ISLLC_ETC_ADRES) {
        this.ISLLC_ETC_ADRES = ISLLC_ETC_ADRES;
    }

    public void setISLPRSN_SN(String ISLPRSN_SN) {
        this.ISLPRSN_SN = ISLPRSN_SN;
    }

    public void setZIP_ADDR(String ZIP_ADDR) {
        this.ZIP_ADDR = ZIP_ADDR;
    }

    public void setRN_ADDR(String RN_ADDR) {
        this.RN_ADDR = RN_ADDR;
    }

    /**
     * This accessor pair sits apart from the others but behaves the same way. Nothing links this
     * field to CHINA_ORGIN_CASTLE_CODE, so each must be set on its own.
     */
    public String getCHINA_ORGIN_CASTLE_CODE_NM() {
        return CHINA_ORGIN_CASTLE_CODE_NM;
    }

    public void setCHINA_ORGIN_CASTLE_CODE_NM(String CHINA_ORGIN_CASTLE_CODE_NM) {
        this.CHINA_ORGIN_CASTLE_CODE_NM = CHINA_ORGIN_CASTLE_CODE_NM;
    }

}
