/*
 * Mutable data holder with a string, a flag and an integer, each read and written through plain
 * accessors with no validation.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

public class HCITrainCompositionGR {

    @Element
    private String g;

    /**
     * Starts false to match its declared default; tcgX has no default and stays null until set.
     */
    @Element
    @DefaultValue("false")
    private Boolean r = false;

    @Element
    private Integer tcgX;

    public String getG() {
        return g;
    }

    public Boolean getR() {
        return r;
    }

    public Integer getTcgX() {
        return tcgX;
    }

    public void setG(String value) {
        g = value;
    }

    public void setR(Boolean value) {
        r = value;
    }

    public void setTcgX(Integer value) {
        tcgX = value;
    }
}
