/*
 * Describes one filter as a mutable bean: a mode, an optional coordinate, text and id strings, and
 * a distance limit, each passed through unchanged by its getter and setter.
 */
package de.talnolor.hci.model;

import haf.DefaultValue;
import haf.Element;

public class HCILocationNGrammFilter {

    @Element
    private String attr;

    @Element
    private HCICoord crd;

    @Element
    private String endIds;

    @Element
    private String fTxt;

    @Element
    @DefaultValue("0")
    private Integer maxDist = 0;

    @Element
    private String prefix;

    @Element
    private String startIds;

    /**
     * Has no default, unlike maxDist, so getType returns null until setType is called.
     */
    @Element
    private HCILocationNGrammFilterMode type;

    public String getAttr() {
        return attr;
    }

    public HCICoord getCrd() {
        return crd;
    }

    public String getEndIds() {
        return endIds;
    }

    /**
     * Getter and setter spell the field as FTxt, with a capital F.
     */
    public String getFTxt() {
        return fTxt;
    }

    public Integer getMaxDist() {
        return maxDist;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getStartIds() {
        return startIds;
    }

    public HCILocationNGrammFilterMode getType() {
        return type;
    }

    public void setAttr(String value) {
        this.attr = value;
    }

    public void setCrd(HCICoord value) {
        this.crd = value;
    }

    public void setEndIds(String value) {
        this.endIds = value;
    }

    public void setFTxt(String value) {
        this.fTxt = value;
    }

    public void setMaxDist(Integer value) {
        this.maxDist = value;
    }

    public void setPrefix(String value) {
        this.prefix = value;
    }

    public void setStartIds(String value) {
        this.startIds = value;
    }

    public void setType(HCILocationNGrammFilterMode value) {
        this.type = value;
    }

}
