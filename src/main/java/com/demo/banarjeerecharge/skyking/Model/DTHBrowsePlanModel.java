/*
 * Holds a pair of strings, MONTHS and desc, set through its only constructor, which takes both,
 * and read or replaced through plain accessors.
 */
package com.demo.banarjeerecharge.skyking.Model;

public class DTHBrowsePlanModel {

    String MONTHS, desc;

    public DTHBrowsePlanModel(String MONTHS, String desc) {
        this.MONTHS = MONTHS;
        this.desc = desc;
    }

    public String getMONTHS() {
        return MONTHS;
    }

    public void setMONTHS(String MONTHS) {
        this.MONTHS = MONTHS;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
