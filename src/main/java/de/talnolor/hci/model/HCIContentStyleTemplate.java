/*
 * Mutable holder of a template string and a list of map marker configs; the list starts empty and
 * the getter returns that same list, while tpl stays null until set.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIContentStyleTemplate {

    @Element
    private List<HCIMapMarkerConfig> mapMrkCfgL = new ArrayList<>();
    @Element
    private String tpl;

    public List<HCIMapMarkerConfig> getMapMrkCfgL() {
        return mapMrkCfgL;
    }

    public String getTpl() {
        return tpl;
    }

    public void setMapMrkCfgL(List<HCIMapMarkerConfig> mapMrkCfgL) {
        this.mapMrkCfgL = mapMrkCfgL;
    }

    public void setTpl(String tpl) {
        this.tpl = tpl;
    }

}
