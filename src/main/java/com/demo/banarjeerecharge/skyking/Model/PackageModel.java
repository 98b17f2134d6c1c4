/*
 * Pairs an ID string with a PACKAGE string, both held as text with no parsing, so comparing IDs
 * needs equals rather than numeric or == reference checks.
 */
package com.demo.banarjeerecharge.skyking.Model;

public class PackageModel {

    String ID,PACKAGE;

    public PackageModel() {
    }

    public PackageModel(String ID, String PACKAGE) {
        this.ID = ID;
        this.PACKAGE = PACKAGE;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getPACKAGE() {
        return PACKAGE;
    }

    public void setPACKAGE(String PACKAGE) {
        this.PACKAGE = PACKAGE;
    }
}
