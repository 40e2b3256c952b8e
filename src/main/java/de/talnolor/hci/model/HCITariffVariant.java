/*
 * Holds two strings, text and trfCtx, as a plain mutable bean; both start null and change only
 * through their setters.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCITariffVariant {
    @Element
    private String text;
    @Element
    private String trfCtx;

    public HCITariffVariant() {
    }

    public String getText() {
        return this.text;
    }

    public String getTrfCtx() {
        return this.trfCtx;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTrfCtx(String trfCtx) {
        this.trfCtx = trfCtx;
    }
}
