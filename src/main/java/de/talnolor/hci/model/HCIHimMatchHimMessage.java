/*
 * Holds a message record's two HCIServiceDays objects and its two strings, each reached only
 * through a plain getter and setter with no checks or derived state.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIHimMatchHimMessage {

    @Element
    private de.talnolor.hci.model.HCIServiceDays cDays;
    @Element
    private String hid;
    @Element
    private String msgSrc;
    @Element
    private de.talnolor.hci.model.HCIServiceDays vDays;

    public de.talnolor.hci.model.HCIServiceDays getCDays() {
        return this.cDays;
    }

    public String getHid() {
        return this.hid;
    }

    public String getMsgSrc() {
        return this.msgSrc;
    }

    public de.talnolor.hci.model.HCIServiceDays getVDays() {
        return this.vDays;
    }

    /**
     * Setters store the reference as given, so null is accepted and later changes to a shared
     * HCIServiceDays object show through the getter.
     */
    public void setCDays(de.talnolor.hci.model.HCIServiceDays value) {
        this.cDays = value;
    }

    public void setHid(String value) {
        this.hid = value;
    }

    public void setMsgSrc(String value) {
        this.msgSrc = value;
    }

    public void setVDays(de.talnolor.hci.model.HCIServiceDays value) {
        this.vDays = value;
    }
}
