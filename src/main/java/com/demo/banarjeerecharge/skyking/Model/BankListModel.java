/*
 * Holds a bank entry's ID and name; only the ID can be read back.
 */
package com.demo.banarjeerecharge.skyking.Model;

public class BankListModel {

    String ID,NAME;

    public BankListModel(String ID, String NAME) {
        this.ID = ID;
        this.NAME = NAME;
    }

    public String getID() {
        return ID;
    }
}
