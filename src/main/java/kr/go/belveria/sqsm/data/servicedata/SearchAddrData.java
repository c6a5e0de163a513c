/*
 * Holds one address search result as private String fields, each with a getter and a setter.
 * Nothing is initialized, so each getter returns null until its field is set, and setters store
 * values without checks. Unlike the other classes in this package, it does not implement
 * Serializable, so it cannot go through Java object serialization as is.
 */
package kr.go.belveria.sqsm.data.servicedata;

public class SearchAddrData {

    private String bdNm;
    private String buldMnnm;
    private String buldSlno;
    private String emdNm;
    /**
     * jibunAddr and korAddr are stored independently, with no link to each other or to the other
     * fields.
     */
    private String jibunAddr;
    private String korAddr;
    private String liNm;
    private String rn;
    /**
     * roadAddr, roadAddrPart1 and roadAddrPart2 are separate fields. Setting one never updates the
     * others, so whoever fills them must keep them consistent.
     */
    private String roadAddr;
    private String roadAddrPart1;
    private String roadAddrPart2;
    private String sggNm;
    private String siNm;
    /**
     * Kept as a String, so any leading zeros in the code are preserved exactly as given.
     */
    private String zoneCode;

    /**
     * Getters return the stored reference with no default value, so callers that display these
     * values must handle null.
     */
    public String getBdNm() {
        return bdNm;
    }

    public String getBuldMnnm() {
        return buldMnnm;
    }

    public String getBuldSlno() {
        return buldSlno;
    }

    public String getEmdNm() {
        return emdNm;
    }

    public String getJibunAddr() {
        return jibunAddr;
    }

    public String getKorAddr() {
        return korAddr;
    }

    public String getLiNm() {
        return liNm;
    }

    public String getRn() {
        return rn;
    }

    public String getRoadAddr() {
        return roadAddr;
    }

    public String getRoadAddrPart1() {
        return roadAddrPart1;
    }

    public String getRoadAddrPart2() {
        return roadAddrPart2;
    }

    public String getSggNm() {
        return sggNm;
    }

    public String getSiNm() {
        return siNm;
    }

    public String getZoneCode() {
        return zoneCode;
    }

    /**
     * Setters overwrite with whatever is passed, null or empty included, with no trimming.
     */
    public void setBdNm(String bdNm) {
        this.bdNm = bdNm;
    }

    public void setBuldMnnm(String buldMnnm) {
        this.buldMnnm = buldMnnm;
    }

    public void setBuldSlno(String buldSlno) {
        this.buldSlno = buldSlno;
    }

    public void setEmdNm(String emdNm) {
        this.emdNm = emdNm;
    }

    public void setJibunAddr(String jibunAddr) {
        this.jibunAddr = jibunAddr;
    }

    public void setKorAddr(String korAddr) {
        this.korAddr = korAddr;
    }

    public void setLiNm(String liNm) {
        this.liNm = liNm;
    }

    public void setRn(String rn) {
        this.rn = rn;
    }

    public void setRoadAddr(String roadAddr) {
        this.roadAddr = roadAddr;
    }

    public void setRoadAddrPart1(String roadAddrPart1) {
        this.roadAddrPart1 = roadAddrPart1;
    }

    public void setRoadAddrPart2(String roadAddrPart2) {
        this.roadAddrPart2 = roadAddrPart2;
    }

    public void setSggNm(String sggNm) {
        this.sggNm = sggNm;
    }

    public void setSiNm(String siNm) {
        this.siNm = siNm;
    }

    public void setZoneCode(String zoneCode) {
        this.zoneCode = zoneCode;
    }
}
