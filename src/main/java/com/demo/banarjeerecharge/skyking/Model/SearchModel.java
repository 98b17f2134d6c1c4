/*
 * Holds eleven strings describing one transaction row, from DATE and TXNID through OPENINGBAL,
 * CLOSINGBAL and OPRIMG, and passes them through unchanged. It can be built in one call with every
 * value, or empty and then filled with setters, in which case any unset field stays null.
 */
package com.demo.banarjeerecharge.skyking.Model;

public class SearchModel {

    /**
     * These fields are package-private, and amounts and balances are kept as text, so sums or
     * comparisons need parsing first. Compared as strings, "100" sorts before "90" because '1' is
     * less than '9'.
     */
    String  DATE,TXNID,MEMBER,OPERATOR,NUMBER,AMT,RECHARGESTATUS,SUCCESSID,OPENINGBAL,CLOSINGBAL,OPRIMG;

    public SearchModel() {
    }

    /**
     * The eleven String parameters follow field declaration order. A misplaced argument still
     * compiles, so keep each call's order aligned with this list, which ends SUCCESSID,
     * OPENINGBAL, CLOSINGBAL, OPRIMG.
     */
    public SearchModel(String DATE, String TXNID, String MEMBER, String OPERATOR, String NUMBER, String AMT, String RECHARGESTATUS, String SUCCESSID, String OPENINGBAL, String CLOSINGBAL, String OPRIMG) {
        this.DATE = DATE;
        this.TXNID = TXNID;
        this.MEMBER = MEMBER;
        this.OPERATOR = OPERATOR;
        this.NUMBER = NUMBER;
        this.AMT = AMT;
        this.RECHARGESTATUS = RECHARGESTATUS;
        this.SUCCESSID = SUCCESSID;
        this.OPENINGBAL = OPENINGBAL;
        this.CLOSINGBAL = CLOSINGBAL;
        this.OPRIMG = OPRIMG;
    }

    public String getDATE() {
        return DATE;
    }

    public void setDATE(String DATE) {
        this.DATE = DATE;
    }

    public String getTXNID() {
        return TXNID;
    }

    public void setTXNID(String TXNID) {
        this.TXNID = TXNID;
    }

    public String getMEMBER() {
        return MEMBER;
    }

    public void setMEMBER(String MEMBER) {
        this.MEMBER = MEMBER;
    }

    public String getOPERATOR() {
        return OPERATOR;
    }

    public void setOPERATOR(String OPERATOR) {
        this.OPERATOR = OPERATOR;
    }

    public String getNUMBER() {
        return NUMBER;
    }

    public void setNUMBER(String NUMBER) {
        this.NUMBER = NUMBER;
    }

    public String getAMT() {
        return AMT;
    }

    public void setAMT(String AMT) {
        this.AMT = AMT;
    }

    public String getRECHARGESTATUS() {
        return RECHARGESTATUS;
    }

    public void setRECHARGESTATUS(String RECHARGESTATUS) {
        this.RECHARGESTATUS = RECHARGESTATUS;
    }

    public String getSUCCESSID() {
        return SUCCESSID;
    }

    public void setSUCCESSID(String SUCCESSID) {
        this.SUCCESSID = SUCCESSID;
    }

    public String getOPENINGBAL() {
        return OPENINGBAL;
    }

    public void setOPENINGBAL(String OPENINGBAL) {
        this.OPENINGBAL = OPENINGBAL;
    }

    public String getCLOSINGBAL() {
        return CLOSINGBAL;
    }

    public void setCLOSINGBAL(String CLOSINGBAL) {
        this.CLOSINGBAL = CLOSINGBAL;
    }

    public String getOPRIMG() {
        return OPRIMG;
    }

    public void setOPRIMG(String OPRIMG) {
        this.OPRIMG = OPRIMG;
    }
}
