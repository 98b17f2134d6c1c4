/*
 * Groups five strings, NAME, HOLDER, ACNO, IFSC and BRANCH, into one object with matching getters
 * and setters and no validation or formatting.
 */
package com.demo.banarjeerecharge.skyking.Model;

public class MyBankModel {

    /**
     * Holding ACNO as a String keeps any leading zeros that an int or long would drop.
     */
    String NAME,HOLDER,ACNO,IFSC,BRANCH;

    public MyBankModel() {
    }

    /**
     * Parameters bind by position, so passing HOLDER before NAME still compiles and swaps the two.
     */
    public MyBankModel(String NAME, String HOLDER, String ACNO, String IFSC, String BRANCH) {
        this.NAME = NAME;
        this.HOLDER = HOLDER;
        this.ACNO = ACNO;
        this.IFSC = IFSC;
        this.BRANCH = BRANCH;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getHOLDER() {
        return HOLDER;
    }

    public void setHOLDER(String HOLDER) {
        this.HOLDER = HOLDER;
    }

    public String getACNO() {
        return ACNO;
    }

    public void setACNO(String ACNO) {
        this.ACNO = ACNO;
    }

    public String getIFSC() {
        return IFSC;
    }

    public void setIFSC(String IFSC) {
        this.IFSC = IFSC;
    }

    public String getBRANCH() {
        return BRANCH;
    }

    public void setBRANCH(String BRANCH) {
        this.BRANCH = BRANCH;
    }
}
