/*
 * Holds the rs and desc strings of one entry, readable only through getters.
 */
package com.demo.banarjeerecharge.skyking.Model;

public class ROfferModel {

    String rs,desc;

    public ROfferModel() {
    }

    public String getRs() {
        return rs;
    }

    public String getDesc() {
        return desc;
    }
}
