package de.talnolor.hci.model;

import haf.JsonField;

/**
 * Plain JSON model for a time format; all three fields are nullable with no default.
 */
public class HCITimeFormat {
    @JsonField
    private Integer styleX;
    @JsonField
    private String txt;
    @JsonField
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
