/*
 * Holds a text string and a list of HCITextInstructionInterval entries in a mutable bean.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIText {
    @Element
    private String text;
    /**
     * The list starts empty, not null; the getter hands out this same list, so additions through
     * it change the object, and the setter replaces it outright.
     */
    @Element
    private List<HCITextInstructionInterval> textInstructionIntervalL = new ArrayList();

    public HCIText() {
    }

    public String getText() {
        return this.text;
    }

    public List<HCITextInstructionInterval> getTextInstructionIntervalL() {
        return this.textInstructionIntervalL;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextInstructionIntervalL(List<HCITextInstructionInterval> textInstructionIntervalL) {
        this.textInstructionIntervalL = textInstructionIntervalL;
    }
}
