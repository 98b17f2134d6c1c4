/*
 * Carries one row of five strings, OPERATOR, AMOUNT, COMMISSION_IN, COMMISSION_OUT and PROFIT,
 * with no computation between them; PROFIT is stored as given, not derived from the others.
 */
package com.demo.banarjeerecharge.skyking.Model;

public class DailyIncomeModel {

    /**
     * These fields are package-private, so classes in the same package can assign them directly
     * and bypass the setters.
     */
    String OPERATOR, AMOUNT,COMMISSION_IN,COMMISSION_OUT,PROFIT;

    public DailyIncomeModel() {
    }

    /**
     * Arguments bind by position and all are String, so swapping two of them, such as the
     * commission values, still compiles and stores them in the wrong fields.
     */
    public DailyIncomeModel(String OPERATOR, String AMOUNT, String COMMISSION_IN, String COMMISSION_OUT, String PROFIT) {
        this.OPERATOR = OPERATOR;
        this.AMOUNT = AMOUNT;
        this.COMMISSION_IN = COMMISSION_IN;
        this.COMMISSION_OUT = COMMISSION_OUT;
        this.PROFIT = PROFIT;
    }

    public String getOPERATOR() {
        return OPERATOR;
    }

    public void setOPERATOR(String OPERATOR) {
        this.OPERATOR = OPERATOR;
    }

    public String getAMOUNT() {
        return AMOUNT;
    }

    public void setAMOUNT(String AMOUNT) {
        this.AMOUNT = AMOUNT;
    }

    public String getCOMMISSION_IN() {
        return COMMISSION_IN;
    }

    public void setCOMMISSION_IN(String COMMISSION_IN) {
        this.COMMISSION_IN = COMMISSION_IN;
    }

    public String getCOMMISSION_OUT() {
        return COMMISSION_OUT;
    }

    public void setCOMMISSION_OUT(String COMMISSION_OUT) {
        this.COMMISSION_OUT = COMMISSION_OUT;
    }

    public String getPROFIT() {
        return PROFIT;
    }

    public void setPROFIT(String PROFIT) {
        this.PROFIT = PROFIT;
    }
}
