/*
 * Holds one share entry: a HCIShareMode in mode, subject and text strings, and an Integer urlRef,
 * each tagged @Element.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIShareText
{

    @Element
    private HCIShareMode mode;
    @Element
    private String subject;
    @Element
    private String text;
    /**
     * Declared as Integer rather than int, so it stays null until set and callers must check
     * before unboxing.
     */
    @Element
    private Integer urlRef;

    public HCIShareMode getMode() {
        return mode;
    }

    public String getSubject() {
        return subject;
    }

    public String getText() {
        return text;
    }

    public Integer getUrlRef() {
        return urlRef;
    }

    public void setMode(HCIShareMode mode) {
        this.mode = mode;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrlRef(Integer urlRef) {
        this.urlRef = urlRef;
    }

}
