/*
 * Holds eight strings from a profile result. It is filled through the eight-argument constructor,
 * or through setters after the empty one, and the getters return each value unchanged.
 */
package com.demo.banarjeerecharge.skyking.Model;

public class ProfileModel {

    /**
     * These fields are package-private, so code in the same package can write them directly; all
     * start null under the empty constructor.
     */
    String STATUS, ID,NAME ,RCHBAL,DMRBAL,MOBILE,DSGN,MSG;

    /**
     * The order here is STATUS, ID, NAME, RCHBAL, DMRBAL, MOBILE, DSGN, MSG, which differs from
     * LoginModel's order for the fields they share. Copying a call between the two classes
     * therefore shifts values: for example, NAME is third here but fourth in LoginModel.
     */
    public ProfileModel(String STATUS, String ID, String NAME, String RCHBAL, String DMRBAL, String MOBILE, String DSGN, String MSG) {
        this.STATUS = STATUS;
        this.ID = ID;
        this.NAME = NAME;
        this.RCHBAL = RCHBAL;
        this.DMRBAL = DMRBAL;
        this.MOBILE = MOBILE;
        this.DSGN = DSGN;
        this.MSG = MSG;
    }

    public ProfileModel() {
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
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

    public String getMOBILE() {
        return MOBILE;
    }

    public void setMOBILE(String MOBILE) {
        this.MOBILE = MOBILE;
    }

    public String getDSGN() {
        return DSGN;
    }

    public void setDSGN(String DSGN) {
        this.DSGN = DSGN;
    }

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }
}
