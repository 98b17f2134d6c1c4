/*
 * Pairs an OPERATOR string with a REFERRAL string. Both are stored and returned unchanged, and
 * either may be null, including after the empty constructor.
 */
package com.demo.banarjeerecharge.skyking.Model;

public class MyCommissionModel {

    String OPERATOR, REFERRAL;

    public MyCommissionModel() {
    }

    public MyCommissionModel(String OPERATOR, String REFERRAL) {
        this.OPERATOR = OPERATOR;
        this.REFERRAL = REFERRAL;
    }

    public String getOPERATOR() {
        return OPERATOR;
    }

    public void setOPERATOR(String OPERATOR) {
        this.OPERATOR = OPERATOR;
    }

    public String getREFERRAL() {
        return REFERRAL;
    }

    public void setREFERRAL(String REFERRAL) {
        this.REFERRAL = REFERRAL;
    }
}
