package de.talnolor.hci.model;

import haf.bl0;

/**
 * Legend entry; all three strings are nullable and start null.
 */
public class HCISimpleTrainCompositionLegendItem
{

    @bl0
    private String id;
    @bl0
    private String refersTo;
    @bl0
    private String text;

    public String getId() {
        return id;
    }

    public String getRefersTo() {
        return refersTo;
    }

    public String getText() {
        return text;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRefersTo(String refersTo) {
        this.refersTo = refersTo;
    }

    public void setText(String text) {
        this.text = text;
    }

}
