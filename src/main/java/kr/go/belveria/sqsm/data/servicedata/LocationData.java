/*
 * Holds a location as strings: a point's coordinates and address parts, a current-position
 * coordinate pair, and lot-number and road-name address strings. Fields have no initializers, so
 * anything not set stays null. The ten-argument constructor fills only the ISLLC_* fields. The
 * current coordinates and the two address strings must be set through their setters afterwards.
 * The class is Serializable with no declared serialVersionUID, so changing its fields changes the
 * derived identifier.
 */
package kr.go.belveria.sqsm.data.servicedata;

import java.io.Serializable;

/**
 *  세이프코리아에 보낼 위치 정보를 담은 곳.
 */
public class LocationData implements Serializable {

    /**
     *
     * 조난지점 X좌표
     */
    String ISLLC_XCNTS;
    /**
     *
     * 조난지점 Y좌표
     */
    String ISLLC_YDNTS;
    /**
     *
     * 시도권역
     */
    String ISLLC_CTPRVN;
    /**
     *
     * 시군구
     */
    String ISLLC_SIGNGU;
    /**
     *
     * 읍면동
     */
    String ISLLC_DONG;
    /**
     *
     * 리
     */
    String ISLLC_LI;
    /**
     *
     * 지번
     */
    String ISLLC_LNBR;
    /**
     *
     * 도로명
     */
    String ISLLC_RN;
    /**
     *
     * 조난지점 건물번호
     */
    String ISLLC_BULD_NO;
    /**
     *
     * 기타세부주소
     */
    String ISLLC_ETC_ADRES;
    /**
     *
     * 현재위치 X좌표
     */
    String CURRENT_X;
    /**
     *
     * 현재위치 Y좌표
     */
    String CURRENT_Y;

    /**
     * Leaves every field null, and callers fill it through the setters. A mapper that instantiates
     * through a no-argument constructor, as Gson does when one exists, can use this one.
     */
    public LocationData() {
    }

    /**
     * Arguments are assigned in declared order and all are Strings. Swapping two, for example
     * passing Y before X, still compiles and silently stores the coordinates reversed. CURRENT_X,
     * CURRENT_Y, OLD_ADDR and NEW_ADDR are not parameters and stay null after this call.
     */
    public LocationData(String ISLLC_XCNTS, String ISLLC_YDNTS, String ISLLC_CTPRVN, String ISLLC_SIGNGU, String ISLLC_DONG, String ISLLC_LI, String ISLLC_LNBR, String ISLLC_RN,
            String ISLLC_BULD_NO, String ISLLC_ETC_ADRES) {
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
    }

    /**
     * 조난지점 X좌표
     */
    public String getISLLC_XCNTS() {
        return ISLLC_XCNTS;
    }
    /**
     *
     * 조난지점 Y좌표
     */
    public String getISLLC_YDNTS() {
        return ISLLC_YDNTS;
    }
    /**
     *
     * 시도권역
     */
    public String getISLLC_CTPRVN() {
        return ISLLC_CTPRVN;
    }
    /**
     *
     * 시군구
     */
    public String getISLLC_SIGNGU() {
        return ISLLC_SIGNGU;
    }
    /**
     *
     * 읍면동
     */
    public String getISLLC_DONG() {
        return ISLLC_DONG;
    }
    /**
     *
     * 리
     */
    public String getISLLC_LI() {
        return ISLLC_LI;
    }
    /**
     *
     * 지번
     */
    public String getISLLC_LNBR() {
        return ISLLC_LNBR;
    }
    /**
     *
     * 도로명
     */
    public String getISLLC_RN() {
        return ISLLC_RN;
    }
    /**
     *
     * 조난지점 건물번호
     */
    public String getISLLC_BULD_NO() {
        return ISLLC_BULD_NO;
    }
    /**
     *
     * 기타세부주소
     */
    public String getISLLC_ETC_ADRES() {
        return ISLLC_ETC_ADRES;
    }
    /**
     *
     * 현재위치 X좌표
     */
    public String getCURRENT_X() {
        // Returns null unless setCURRENT_X ran, because neither constructor assigns this field.
        // For example, after new LocationData(x, y, ...), getCURRENT_X() yields null, not x.
        return CURRENT_X;
    }
    /**
     *
     * 현재위치 Y좌표
     */
    public String getCURRENT_Y() {
        return CURRENT_Y;
    }

    /*
        지번 주소
     */
    String OLD_ADDR;

    /*
        도로명 주소
     */
    String NEW_ADDR;

    /**
     * Setters store values with no checks. Coordinate strings are not parsed, so a malformed value
     * goes unnoticed until someone converts it.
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

    public void setCURRENT_X(String CURRENT_X) {
        this.CURRENT_X = CURRENT_X;
    }

    public void setCURRENT_Y(String CURRENT_Y) {
        this.CURRENT_Y = CURRENT_Y;
    }

    /**
     * The lot-number and road-name strings are kept separate from the ISLLC_* parts. Setting them
     * does not update those parts, and setting the parts does not update them.
     */
    public void setOLD_ADDR(String OLD_ADDR) {
        this.OLD_ADDR = OLD_ADDR;
    }

    public void setNEW_ADDR(String NEW_ADDR) {
        this.NEW_ADDR = NEW_ADDR;
    }

    /**
     * Returns null unless setNEW_ADDR was called, since no constructor sets this field.
     */
    public String getNEW_ADDR() {
        return NEW_ADDR;
    }

    public String getOLD_ADDR() {
        return OLD_ADDR;
    }

}
