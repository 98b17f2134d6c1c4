/*
 * Holds one entry's NAME, two numbers and IMGURL as strings. The class offers getters only, with
 * no setters or logic.
 */
package com.demo.banarjeerecharge.skyking.Model;

public class TollFreeModel {

    String NAME,NUMBER1,NUMBER2,IMGURL;

    public TollFreeModel() {
    }

    public String getNAME() {
        return NAME;
    }

    public String getNUMBER1() {
        return NUMBER1;
    }

    public String getNUMBER2() {
        return NUMBER2;
    }

    public String getIMGURL() {
        return IMGURL;
    }
}
