package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

/**
 * Plain data holder for how an icon is drawn. Every field is exposed for serialization, and only
 * shp and sty start with a value; all others stay null until set.
 */
public class HCIIcon {

    /**
     * Background color code
     */
    @Element
    private HCIColor bg;

    /**
     * Background color in dark mode
     */
    @Element
    private HCIColor bgDM;

    /**
     * Border color code
     */
    @Element
    private HCIColor brd;

    /**
     * Border color in dark mode
     */
    @Element
    private HCIColor brdDM;

    /**
     * Icon color code
     */
    @Element
    private HCIColor fg;

    /**
     * Icon color in dark mode
     */
    @Element
    private HCIColor fgDM;

    /**
     * Icon resource ID
     */
    @Element
    private String res;

    /**
     * Shape type
     */
    @Element
    @DefaultValue("U")
    private HCIShapeType shp = HCIShapeType.U;

    /**
     * Shape resource ID
     */
    @Element
    private String shpRes;

    /**
     * Style
     */
    @Element
    @DefaultValue("U")
    private HCIStyleType sty = HCIStyleType.U;

    /**
     * Text
     */
    @Element
    private String txt;

    /**
     * No getter or setter checks txtA against txt or txtS; all three text fields are stored
     * independently.
     */
    @Element
    private String txtA;

    @Element
    private String txtS;

    /**
     * Stacking order of the icon
     */
    @Element
    private Integer zIdx;

    public HCIColor getBg() {
        return bg;
    }

    public HCIColor getBgDM() {
        return bgDM;
    }

    public HCIColor getBrd() {
        return brd;
    }

    public HCIColor getBrdDM() {
        return brdDM;
    }

    public HCIColor getFg() {
        return fg;
    }

    public HCIColor getFgDM() {
        return fgDM;
    }

    public String getRes() {
        return res;
    }

    public HCIShapeType getShp() {
        return shp;
    }

    public String getShpRes() {
        return shpRes;
    }

    public HCIStyleType getSty() {
        return sty;
    }

    public String getTxt() {
        return txt;
    }

    public String getTxtA() {
        return txtA;
    }

    public String getTxtS() {
        return txtS;
    }

    /**
     * May return null, so callers that unbox this to an int must check first.
     */
    public Integer getZIdx() {
        return zIdx;
    }

    /**
     * Background color code
     *
     * @param bg The bg
     */
    public void setBg(HCIColor bg) {
        this.bg = bg;
    }

    /**
     * Background color in dark mode
     *
     * @param bgDM The bgDM
     */
    public void setBgDM(HCIColor bgDM) {
        this.bgDM = bgDM;
    }

    /**
     * Border color code
     *
     * @param brd The brd
     */
    public void setBrd(HCIColor brd) {
        this.brd = brd;
    }

    /**
     * Border color in dark mode
     *
     * @param brdDM The brdDM
     */
    public void setBrdDM(HCIColor brdDM) {
        this.brdDM = brdDM;
    }

    /**
     * Icon color code
     *
     * @param fg The fg
     */
    public void setFg(HCIColor fg) {
        this.fg = fg;
    }

    /**
     * Icon color in dark mode
     *
     * @param fgDM The fgDM
     */
    public void setFgDM(HCIColor fgDM) {
        this.fgDM = fgDM;
    }

    /**
     * Icon resource ID
     *
     * @param res The res
     */
    public void setRes(String res) {
        this.res = res;
    }

    /**
     * Shape type
     *
     * @param shp The shp
     */
    public void setShp(HCIShapeType shp) {
        // Passing null replaces the U default; nothing here restores it.
        this.shp = shp;
    }

    /**
     * Shape resource ID
     *
     * @param shpRes The shpRes
     */
    public void setShpRes(String shpRes) {
        this.shpRes = shpRes;
    }

    /**
     * Style
     *
     * @param sty The sty
     */
    public void setSty(HCIStyleType sty) {
        // Passing null replaces the U default, as with setShp.
        this.sty = sty;
    }

    /**
     * Text
     *
     * @param txt The txt
     */
    public void setTxt(String txt) {
        this.txt = txt;
    }

    /**
     * @param txtA The txtA
     */
    public void setTxtA(String txtA) {
        this.txtA = txtA;
    }

    /**
     * @param txtS The txtS
     */
    public void setTxtS(String txtS) {
        this.txtS = txtS;
    }

    /**
     * Stacking order of the icon
     *
     * @param zIdx The zIdx
     */
    public void setZIdx(Integer zIdx) {
        this.zIdx = zIdx;
    }

}
