/*
 * Mutable holder for one manager's contact and assignment details, with a plain getter and setter
 * for each of its twelve string fields. Unlike the other data classes, it has no SerializedName
 * annotations, so any JSON mapping depends on the field names matching the keys exactly, capitals
 * and underscores included. Implementing Serializable lets instances pass through Java object
 * serialization. Because no serialVersionUID is declared, the runtime derives one from the class
 * shape, and renaming, adding or removing a field changes it.
 */
package kr.go.belveria.sqsm.data;

import java.io.Serializable;

public class ManagerData implements Serializable {


    /**
     * Getters return the raw field, so a value never set comes back as null, unlike the
     * empty-string defaults in the passport classes.
     */
    public String getMBTLNUM() {
        return MBTLNUM;
    }

    public String getMNGR_CLSF() {
        return MNGR_CLSF;
    }

    public String getMNGR_NM() {
        return MNGR_NM;
    }

    public String getOFFM_TELNO() {
        return OFFM_TELNO;
    }

    public String getPSITN_CTPRVN() {
        return PSITN_CTPRVN;
    }

    public String getPSITN_CTPRVN_CODE() {
        return PSITN_CTPRVN_CODE;
    }

    public String getPSITN_CTPRVN_CODE_NM() {
        return PSITN_CTPRVN_CODE_NM;
    }

    public String getPSITN_DEPT_CODE() {
        return PSITN_DEPT_CODE;
    }

    public String getPSITN_DEPT_CODE_NM() {
        return PSITN_DEPT_CODE_NM;
    }

    public String getPSITN_SIGNGU() {
        return PSITN_SIGNGU;
    }

    public String getPSITN_SIGNGU_CODE() {
        return PSITN_SIGNGU_CODE;
    }

    public String getPSITN_SIGNGU_CODE_NM() {
        return PSITN_SIGNGU_CODE_NM;
    }
    /**
     * Fields are package-private and start as null, and none of them is checked for format or
     * presence.
     */
    String   MBTLNUM;
    String   MNGR_CLSF;
    String   MNGR_NM;
    String   OFFM_TELNO;
    String   PSITN_CTPRVN;
    String   PSITN_CTPRVN_CODE;
    String   PSITN_CTPRVN_CODE_NM;
    String   PSITN_DEPT_CODE;
    String   PSITN_DEPT_CODE_NM;
    String   PSITN_SIGNGU;
    String   PSITN_SIGNGU_CODE;
    String   PSITN_SIGNGU_CODE_NM;

    /**
     * Each setter stores its argument as given, including null, with no validation.
     */
    public void setMBTLNUM(String MBTLNUM) {
        this.MBTLNUM = MBTLNUM;
    }

    public void setMNGR_CLSF(String MNGR_CLSF) {
        this.MNGR_CLSF = MNGR_CLSF;
    }

    public void setMNGR_NM(String MNGR_NM) {
        this.MNGR_NM = MNGR_NM;
    }

    public void setOFFM_TELNO(String OFFM_TELNO) {
        this.OFFM_TELNO = OFFM_TELNO;
    }

    public void setPSITN_CTPRVN(String PSITN_CTPRVN) {
        this.PSITN_CTPRVN = PSITN_CTPRVN;
    }

    public void setPSITN_CTPRVN_CODE(String PSITN_CTPRVN_CODE) {
        this.PSITN_CTPRVN_CODE = PSITN_CTPRVN_CODE;
    }

    public void setPSITN_CTPRVN_CODE_NM(String PSITN_CTPRVN_CODE_NM) {
        this.PSITN_CTPRVN_CODE_NM = PSITN_CTPRVN_CODE_NM;
    }

    public void setPSITN_DEPT_CODE(String PSITN_DEPT_CODE) {
        this.PSITN_DEPT_CODE = PSITN_DEPT_CODE;
    }

    public void setPSITN_DEPT_CODE_NM(String PSITN_DEPT_CODE_NM) {
        this.PSITN_DEPT_CODE_NM = PSITN_DEPT_CODE_NM;
    }

    public void setPSITN_SIGNGU(String PSITN_SIGNGU) {
        this.PSITN_SIGNGU = PSITN_SIGNGU;
    }

    public void setPSITN_SIGNGU_CODE(String PSITN_SIGNGU_CODE) {
        this.PSITN_SIGNGU_CODE = PSITN_SIGNGU_CODE;
    }

    public void setPSITN_SIGNGU_CODE_NM(String PSITN_SIGNGU_CODE_NM) {
        this.PSITN_SIGNGU_CODE_NM = PSITN_SIGNGU_CODE_NM;
    }



}
