/*
 * Mutable holder for one Integer, viewX, which stays null until setViewX is called.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIViewNode {

    @Element
    private Integer viewX;

    public Integer getViewX() {
        return viewX;
    }

    public void setViewX(Integer value) {
        viewX = value;
    }
}
