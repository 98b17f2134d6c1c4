/*
 * Holds an ID and a name pair; only the ID can be read back.
 */
package com.demo.banarjeerecharge.skyking.Model;

public class Paymentmodelist {

    String ID,NAME;

    public Paymentmodelist(String ID, String NAME) {
        this.ID = ID;
        this.NAME = NAME;
    }

    public String getID() {
        return ID;
    }
}
