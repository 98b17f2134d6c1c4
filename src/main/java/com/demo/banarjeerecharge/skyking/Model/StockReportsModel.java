/*
 * Holds seven strings for one report row, DATE, MEMBER, PROCESS, IN, OUT, OPENINGBAL and
 * CLOSINGBAL, with no arithmetic linking them; each value is stored and returned exactly as
 * passed.
 */
package com.demo.banarjeerecharge.skyking.Model;

public class StockReportsModel {

    /**
     * IN and OUT are ordinary identifiers, not reserved words; all seven fields are
     * package-private and null until set.
     */
    String DATE,MEMBER,PROCESS,IN,OUT,OPENINGBAL,CLOSINGBAL;

    public StockReportsModel() {
    }

    /**
     * Parameters bind by position in declaration order, so passing OUT before IN still compiles
     * and reverses the two values.
     */
    public StockReportsModel(String DATE, String MEMBER, String PROCESS, String IN, String OUT, String OPENINGBAL, String CLOSINGBAL) {
        this.DATE = DATE;
        this.MEMBER = MEMBER;
        this.PROCESS = PROCESS;
        this.IN = IN;
        this.OUT = OUT;
        this.OPENINGBAL = OPENINGBAL;
        this.CLOSINGBAL = CLOSINGBAL;
    }

    public String getDATE() {
        return DATE;
    }

    public void setDATE(String DATE) {
        this.DATE = DATE;
    }

    public String getMEMBER() {
        return MEMBER;
    }

    public void setMEMBER(String MEMBER) {
        this.MEMBER = MEMBER;
    }

    public String getPROCESS() {
        return PROCESS;
    }

    public void setPROCESS(String PROCESS) {
        this.PROCESS = PROCESS;
    }

    public String getIN() {
        return IN;
    }

    public void setIN(String IN) {
        this.IN = IN;
    }

    public String getOUT() {
        return OUT;
    }

    public void setOUT(String OUT) {
        this.OUT = OUT;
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
}
