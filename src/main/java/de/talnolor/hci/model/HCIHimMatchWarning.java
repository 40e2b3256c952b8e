/*
 * Mutable holder for one code, a ctx string, an idx and a puic, all marked with @Element and each
 * with a plain getter and setter.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

public class HCIHimMatchWarning {

    @Element
    @DefaultValue("0")
    private Integer code = 0;
    @Element
    private String ctx;
    @Element
    @DefaultValue("0")
    private Integer idx = 0;
    @Element
    @DefaultValue("0")
    private Integer puic = 0;

    public Integer getCode() {
        return code;
    }

    public String getCtx() {
        return ctx;
    }

    public Integer getIdx() {
        return idx;
    }

    public Integer getPuic() {
        return puic;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setCtx(String ctx) {
        this.ctx = ctx;
    }

    public void setIdx(Integer idx) {
        this.idx = idx;
    }

    public void setPuic(Integer puic) {
        this.puic = puic;
    }

}
