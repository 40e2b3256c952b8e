/*
 * Pairs a list of HCIText entries with a list of integers in gTagXL; both start empty, and the
 * getters and setters hand the lists over directly without copying.
 */
package de.talnolor.hci.model;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class HCIHimMessageText {
    @haf.Element
    private List<Integer> gTagXL = new ArrayList<Integer>();
    @haf.Element
    private List<HCIText> texts = new ArrayList<HCIText>();


    public List<Integer> getGTagXL() {
        return gTagXL;
    }

    public List<HCIText> getTexts() {
        return texts;
    }

    public void setGTagXL(List<Integer> gTagXL) {
        this.gTagXL = gTagXL;
    }

    public void setTexts(List<HCIText> texts) {
        this.texts = texts;
    }

}
