package de.talnolor.hci.model;

import haf.bl0;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain JSON model for a text with its instruction intervals.
 */
public class HCIText {
    @bl0
    private String text;
    @bl0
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
