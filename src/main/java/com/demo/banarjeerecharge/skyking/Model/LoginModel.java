/*
 * Bundles ten strings from one login result into a single object. Callers fill it all at once
 * through the ten-argument constructor, or field by field after the empty constructor. Nothing is
 * parsed or checked, so values such as RCHBAL and DMRBAL stay text, and any caller doing
 * arithmetic must convert them itself.
 */
package com.demo.banarjeerecharge.skyking.Model;

public class LoginModel {

    /**
     * Package-private fields let code in the same package bypass the setters; every field starts
     * null when the empty constructor is used.
     */
    String STATUS, LOGINTYPE,KEY,NAME,DSGN,MOBILE,RCHBAL,DMRBAL,MSG, SECURITY;

    public LoginModel() {
    }

    /**
     * The order is STATUS, LOGINTYPE, KEY, NAME, DSGN, MOBILE, RCHBAL, DMRBAL, MSG, SECURITY;
     * because all are String, a misordered call still compiles.
     */
    public LoginModel(String STATUS, String LOGINTYPE, String KEY, String NAME, String DSGN, String MOBILE, String RCHBAL, String DMRBAL, String MSG, String SECURITY) {
        this.STATUS = STATUS;
        this.LOGINTYPE = LOGINTYPE;
        this.KEY = KEY;
        this.NAME = NAME;
        this.DSGN = DSGN;
        this.MOBILE = MOBILE;
        this.RCHBAL = RCHBAL;
        this.DMRBAL = DMRBAL;
        this.MSG = MSG;
        this.SECURITY = SECURITY;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getLOGINTYPE() {
        return LOGINTYPE;
    }

    public void setLOGINTYPE(String LOGINTYPE) {
        this.LOGINTYPE = LOGINTYPE;
    }

    public String getKEY() {
        return KEY;
    }

    public void setKEY(String KEY) {
        this.KEY = KEY;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getDSGN() {
        return DSGN;
    }

    public void setDSGN(String DSGN) {
        this.DSGN = DSGN;
    }

    public String getMOBILE() {
        return MOBILE;
    }

    public void setMOBILE(String MOBILE) {
        this.MOBILE = MOBILE;
    }

    public String getRCHBAL() {
        return RCHBAL;
    }

    public void setRCHBAL(String RCHBAL) {
        this.RCHBAL = RCHBAL;
    }

    public String getDMRBAL() {
        return DMRBAL;
    }

    public void setDMRBAL(String DMRBAL) {
        this.DMRBAL = DMRBAL;
    }

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public String getSECURITY() {
        return SECURITY;
    }

    public void setSECURITY(String SECURITY) {
        this.SECURITY = SECURITY;
    }
}
