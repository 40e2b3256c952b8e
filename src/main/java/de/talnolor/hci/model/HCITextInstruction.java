/*
 * Groups an id string, three Integer fields (locX, prodX and urlX) and the mode and type values
 * into a mutable bean with one getter and one setter per field.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCITextInstruction {
    @Element
    private String id;
    /**
     * locX, prodX and urlX have no initializer or default annotation, so each getter returns null
     * until its setter runs; callers that unbox them must check for null first.
     */
    @Element
    private Integer locX;
    @Element
    private HCITextInstructionMode mode;
    @Element
    private Integer prodX;
    @Element
    private HCITextInstructionType type;
    @Element
    private Integer urlX;

    public HCITextInstruction() {
    }

    public String getId() {
        return this.id;
    }

    public Integer getLocX() {
        return this.locX;
    }

    public HCITextInstructionMode getMode() {
        return this.mode;
    }

    public Integer getProdX() {
        return this.prodX;
    }

    public HCITextInstructionType getType() {
        return this.type;
    }

    public Integer getUrlX() {
        return this.urlX;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocX(Integer locX) {
        this.locX = locX;
    }

    public void setMode(HCITextInstructionMode mode) {
        this.mode = mode;
    }

    public void setProdX(Integer prodX) {
        this.prodX = prodX;
    }

    public void setType(HCITextInstructionType type) {
        this.type = type;
    }

    public void setUrlX(Integer urlX) {
        this.urlX = urlX;
    }
}
