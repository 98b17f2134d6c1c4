/*
 * Pairs an ID with a name, and neither field has a getter.
 */
package com.demo.banarjeerecharge.skyking.Model;

public class CircleListModel {

    String ID,NAME;

    public CircleListModel(String ID, String NAME) {
        this.ID = ID;
        this.NAME = NAME;
    }
}
