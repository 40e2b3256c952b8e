/*
 * Pairs a warning code with its text, both marked with haf's Element annotation and null until
 * their setters store a value.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIServiceWarningData {

    @Element
    private HCIServiceWarning warn;

    @Element
    private String text;

    public String getText() {
        return text;
    }

    public HCIServiceWarning getWarn() {
        return warn;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setWarn(HCIServiceWarning warn) {
        this.warn = warn;
    }

}
