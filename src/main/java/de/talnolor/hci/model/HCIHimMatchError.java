/*
 * Mutable record of one error with a numeric code, an optional context string, a zero-based index
 * and a puic value. The constructor sets the three Integer fields to 0, matching their
 * DefaultValue annotations, and leaves ctx null.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

public class HCIHimMatchError
{

    /**
     * Error code
     * 
     */
    @Element
    @DefaultValue("0")
    private Integer code;
    /**
     * Optional context info string
     * 
     */
    @Element
    private String ctx;
    /**
     * Zero-based index
     * 
     */
    @Element
    @DefaultValue("0")
    private Integer idx;
    @Element
    @DefaultValue("0")
    private Integer puic;

    public HCIHimMatchError() {
        this.code = 0;
        this.idx = 0;
        this.puic = 0;
    }

    /**
     * Error code
     * 
     */
    public Integer getCode() {
        return this.code;
    }

    /**
     * Optional context info string
     * 
     */
    public String getCtx() {
        return this.ctx;
    }

    /**
     * Zero-based index
     * 
     */
    public Integer getIdx() {
        return this.idx;
    }

    public Integer getPuic() {
        return this.puic;
    }

    /**
     * Setters store the given Integer as-is, so after setting null the matching getter returns
     * null instead of the 0 default.
     */
    public void setCode(Integer value) {
        this.code = value;
    }

    public void setCtx(String value) {
        this.ctx = value;
    }

    public void setIdx(Integer value) {
        this.idx = value;
    }

    public void setPuic(Integer value) {
        this.puic = value;
    }

}
