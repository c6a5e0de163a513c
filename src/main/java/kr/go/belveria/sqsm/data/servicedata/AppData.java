/*
 * Holds an application's version record as five plain String fields, each with a getter and a
 * setter. No field has an initializer, so each getter returns null until its setter runs. Nothing
 * here checks or converts the values.
 */
package kr.go.belveria.sqsm.data.servicedata;

/**
 *  어플리케이션 버전 정보를 담은 곳.
 */
public class AppData {

    /**
     *
     * 인스톨하고자 다운받아야 할 파일 링크
     */
    String ANDROID_DOWN_LINK;

    /**
     *
     * 설치 버전
     */
    String ANDROID_VER;

    /**
     *
     * 어플리케이션 이름
     */
    String APP_NM;

    /**
     *
     * 패키지명
     */
    String PCKAGE_NM;

    /**
     *
     * 버전 등록 날짜
     */
    String REGIST_DT;

    public String getANDROID_DOWN_LINK() {
        return ANDROID_DOWN_LINK;
    }

    public String getANDROID_VER() {
        return ANDROID_VER;
    }

    public String getAPP_NM() {
        return APP_NM;
    }

    public String getPCKAGE_NM() {
        return PCKAGE_NM;
    }

    public String getREGIST_DT() {
        return REGIST_DT;
    }

    /**
     * Setters store the argument exactly as given, null included. The version and the registration
     * date stay strings, so no version comparison or date parsing happens here.
     */
    public void setANDROID_DOWN_LINK(String ANDROID_DOWN_LINK) {
        this.ANDROID_DOWN_LINK = ANDROID_DOWN_LINK;
    }

    public void setANDROID_VER(String ANDROID_VER) {
        this.ANDROID_VER = ANDROID_VER;
    }

    public void setAPP_NM(String APP_NM) {
        this.APP_NM = APP_NM;
    }

    public void setPCKAGE_NM(String PCKAGE_NM) {
        this.PCKAGE_NM = PCKAGE_NM;
    }

    public void setREGIST_DT(String REGIST_DT) {
        this.REGIST_DT = REGIST_DT;
    }
}
