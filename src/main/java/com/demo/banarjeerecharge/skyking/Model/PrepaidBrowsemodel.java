/*
 * Holds the rs, desc and validity strings of one entry, exposed only through getters.
 */
package com.demo.banarjeerecharge.skyking.Model;

public class PrepaidBrowsemodel {

    String rs,desc,validity;

    public PrepaidBrowsemodel() {
    }

    public String getRs() {
        return rs;
    }

    public String getDesc() {
        return desc;
    }

    public String getValidity() {
        return validity;
    }
}
