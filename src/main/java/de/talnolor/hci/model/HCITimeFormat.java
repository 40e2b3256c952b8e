/*
 * Holds an Integer styleX and two strings, txt and txtA, in a mutable bean; all three start null
 * because no field has an initializer or a default annotation.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCITimeFormat {
    @Element
    private Integer styleX;
    @Element
    private String txt;
    @Element
    private String txtA;

    public HCITimeFormat() {
    }

    public Integer getStyleX() {
        return this.styleX;
    }

    public String getTxt() {
        return this.txt;
    }

    public String getTxtA() {
        return this.txtA;
    }

    public void setStyleX(Integer styleX) {
        this.styleX = styleX;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public void setTxtA(String txtA) {
        this.txtA = txtA;
    }
}
