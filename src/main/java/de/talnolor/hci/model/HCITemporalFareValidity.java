/*
 * Holds fare-validity fields in a mutable bean: six strings that start null, the Integer VD and
 * the string list TD. The accessors only read or replace fields, and no method checks or relates
 * the values.
 */
package de.talnolor.hci.model;

import haf.DefaultValue;
import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCITemporalFareValidity {
    @Element
    private String BD;
    @Element
    private String BT;
    @Element
    private String ED;
    @Element
    private String ET;
    @Element
    private String RD;
    @Element
    private String VC;
    @Element
    @DefaultValue("-1")
    private Integer VD = -1;
    /**
     * TD starts as an empty list, not null; getTD returns this same list, so adding to it changes
     * this object, while setTD swaps the reference, null included.
     */
    @Element
    private List<String> TD = new ArrayList();

    public HCITemporalFareValidity() {
    }

    public String getBD() {
        return this.BD;
    }

    public String getBT() {
        return this.BT;
    }

    public String getED() {
        return this.ED;
    }

    public String getET() {
        return this.ET;
    }

    public String getRD() {
        return this.RD;
    }

    public List<String> getTD() {
        return this.TD;
    }

    public String getVC() {
        return this.VC;
    }

    public Integer getVD() {
        return this.VD;
    }

    public void setBD(String s) {
        this.BD = s;
    }

    public void setBT(String s) {
        this.BT = s;
    }

    public void setED(String s) {
        this.ED = s;
    }

    public void setET(String s) {
        this.ET = s;
    }

    public void setRD(String s) {
        this.RD = s;
    }

    public void setTD(List<String> list) {
        this.TD = list;
    }

    public void setVC(String s) {
        this.VC = s;
    }

    public void setVD(Integer integer) {
        this.VD = integer;
    }
}
