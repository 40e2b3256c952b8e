/*
 * Holds one trace point: an HCICoord crd, date and time strings in DB and DE pairs, and the
 * Integer fields dev, ori and sp. It is a mutable bean whose accessors only read or replace
 * fields.
 */
package de.talnolor.hci.model;

import haf.DefaultValue;
import haf.Element;

public class HCITracePoint {
    @Element
    private HCICoord crd;
    @Element
    private String dateDB;
    @Element
    private String dateDE;
    @Element
    @DefaultValue("-1")
    private Integer dev = -1;
    @Element
    @DefaultValue("-1")
    private Integer ori = -1;
    @Element
    @DefaultValue("-1")
    private Integer sp = -1;
    @Element
    private String timeDB;
    @Element
    private String timeDE;

    public HCITracePoint() {
    }

    public HCICoord getCrd() {
        return this.crd;
    }

    public String getDateDB() {
        return this.dateDB;
    }

    public String getDateDE() {
        return this.dateDE;
    }

    public Integer getDev() {
        return this.dev;
    }

    public Integer getOri() {
        return this.ori;
    }

    public Integer getSp() {
        return this.sp;
    }

    public String getTimeDB() {
        return this.timeDB;
    }

    public String getTimeDE() {
        return this.timeDE;
    }

    public void setCrd(HCICoord crd) {
        this.crd = crd;
    }

    public void setDateDB(String dateDB) {
        this.dateDB = dateDB;
    }

    public void setDateDE(String dateDE) {
        this.dateDE = dateDE;
    }

    /**
     * Passing null replaces the -1 start value, so readers of getDev cannot assume a number.
     */
    public void setDev(Integer dev) {
        this.dev = dev;
    }

    public void setOri(Integer ori) {
        this.ori = ori;
    }

    public void setSp(Integer sp) {
        this.sp = sp;
    }

    public void setTimeDB(String timeDB) {
        this.timeDB = timeDB;
    }

    public void setTimeDE(String timeDE) {
        this.timeDE = timeDE;
    }
}
