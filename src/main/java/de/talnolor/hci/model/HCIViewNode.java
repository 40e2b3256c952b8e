package de.talnolor.hci.model;

import haf.bl0;

/**
 * Model bound to JSON; viewX has no default and remains null until set.
 */
public class HCIViewNode {

    @bl0
    private Integer viewX;

    public Integer getViewX() {
        return viewX;
    }

    public void setViewX(Integer value) {
        viewX = value;
    }
}
