/*
 * Holds one service answer as @Element fields with plain getters and setters: its context, error
 * code and texts, id, the method it answers, its result and its warnings. Nothing here is derived.
 * A new frame starts with err set to OK and an empty, mutable warning list, so an absent error
 * reads as success.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

/**
 * One service's answer in {@link HCIResult#getSvcResL()}: the method that it answers, its result
 * and its error state.
 */
public class HCIServiceResultFrame {

    @Element
    private String ctx;
    @Element
    @DefaultValue("OK")
    private HCIServiceError err = HCIServiceError.OK;
    @Element
    private String errTxt;
    @Element
    private String errTxtOut;
    @Element
    private String id;
    @Element
    private HCIServiceMethod meth;
    @Element
    private HCIServiceResult res;
    /**
     * The list starts empty rather than null, but setWarnL accepts any list, including null.
     */
    @Element
    private List<HCIServiceWarning> warnL = new ArrayList<HCIServiceWarning>();

    public String getCtx() {
        return ctx;
    }

    public void setCtx(String value) {
        this.ctx = value;
    }

    public HCIServiceError getErr() {
        return err;
    }

    public void setErr(HCIServiceError value) {
        this.err = value;
    }

    public String getErrTxt() {
        return errTxt;
    }

    public void setErrTxt(String value) {
        this.errTxt = value;
    }

    public String getErrTxtOut() {
        return errTxtOut;
    }

    public void setErrTxtOut(String value) {
        this.errTxtOut = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public HCIServiceMethod getMeth() {
        return meth;
    }

    public void setMeth(HCIServiceMethod value) {
        this.meth = value;
    }

    public HCIServiceResult getRes() {
        return res;
    }

    public void setRes(HCIServiceResult value) {
        this.res = value;
    }

    public List<HCIServiceWarning> getWarnL() {
        return warnL;
    }

    public void setWarnL(List<HCIServiceWarning> value) {
        this.warnL = value;
    }

}
