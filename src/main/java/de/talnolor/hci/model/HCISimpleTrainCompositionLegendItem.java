/*
 * Holds three @Element strings, id, refersTo and text, each null until set; the setters assign
 * without checks.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCISimpleTrainCompositionLegendItem
{

    @Element
    private String id;
    @Element
    private String refersTo;
    @Element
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
