package de.talnolor.hci.model;

import haf.Element;
import haf.f60;

/**
 * Display mode defaults to COL through both the initialiser and the f60 annotation; tpl has no
 * default.
 */
public class HCIContentStyle {

    @Element
    @f60("COL")
    private HCIContentStyleDisplayMode dspMode = HCIContentStyleDisplayMode.COL;
    @Element
    private String tpl;

    public HCIContentStyleDisplayMode getDspMode() {
        return dspMode;
    }

    public String getTpl() {
        return tpl;
    }

    public void setDspMode(HCIContentStyleDisplayMode dspMode) {
        this.dspMode = dspMode;
    }

    public void setTpl(String tpl) {
        this.tpl = tpl;
    }

}
