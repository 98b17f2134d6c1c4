/*
 * Holds one row's ID, NAME, MOBILE, TYPE and RCHBAL, all as strings. The getters return them
 * unchanged, with no validation or conversion.
 */
package com.demo.banarjeerecharge.skyking.Model;

public class UserListModel {

    String ID,NAME,MOBILE,TYPE,RCHBAL;

    public UserListModel() {
    }

    public String getID() {
        return ID;
    }

    public String getNAME() {
        return NAME;
    }

    public String getMOBILE() {
        return MOBILE;
    }

    public String getTYPE() {
        return TYPE;
    }

    public String getRCHBAL() {
        return RCHBAL;
    }
}
