/*
 * Holds one ledger row as seven text fields: date, type, member, opening, closing, in and out,
 * each with a getter.
 */
package com.demo.banarjeerecharge.skyking.Model;

public class LedgerModel {

    String DATE,TYPE,MEMBER,OPENING,CLOSING,IN,OUT;

    public LedgerModel() {
    }

    public String getDATE() {
        return DATE;
    }

    public String getTYPE() {
        return TYPE;
    }

    public String getMEMBER() {
        return MEMBER;
    }

    public String getOPENING() {
        return OPENING;
    }

    public String getCLOSING() {
        return CLOSING;
    }

    public String getIN() {
        return IN;
    }

    public String getOUT() {
        return OUT;
    }
}
