package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

/**
 * Display mode defaults to COL through both the initialiser and the DefaultValue annotation; tpl has no
 * default.
 */
public class HCIContentStyle {

    @Element
    @DefaultValue("COL")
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
