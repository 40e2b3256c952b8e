/*
 * Carries three strings, ctx, key and val, in a mutable bean with one getter and one setter each.
 * Nothing ties them together: each starts null and changes on its own.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCITechnicalInfo {
    @Element
    private String ctx;
    @Element
    private String key;
    @Element
    private String val;

    public HCITechnicalInfo() {
    }

    public String getCtx() {
        return this.ctx;
    }

    public String getKey() {
        return this.key;
    }

    public String getVal() {
        return this.val;
    }

    public void setCtx(String ctx) {
        this.ctx = ctx;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
