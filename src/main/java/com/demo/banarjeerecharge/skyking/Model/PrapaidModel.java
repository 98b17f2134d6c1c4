/*
 * Holds an ID, a name and an image URL as text, each read back through a getter.
 */
package com.demo.banarjeerecharge.skyking.Model;

public class PrapaidModel {

    String ID,NAME,IMGURL;

    public PrapaidModel() {
    }

    public String getID() {
        return ID;
    }

    public String getNAME() {
        return NAME;
    }

    public String getIMGURL() {
        return IMGURL;
    }
}
