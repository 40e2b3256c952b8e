/*
 * Groups map settings into four lists: base layers, overlay layers, property pairs and tags, each
 * exposed by a getter that returns the stored list and a setter that replaces it.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIMapConfig {

    /**
     * All four lists start empty, so a new config never returns null from a getter; only a setter
     * given null changes that.
     */
    @Element
    private List<HCIMapLayerExt> baseMapL = new ArrayList<>();

    @Element
    private List<HCIPropertyPair> keyValueL = new ArrayList<>();

    @Element
    private List<HCIMapLayerExt> overlayL = new ArrayList<>();

    @Element
    private List<String> tagL = new ArrayList<>();

    public List<HCIMapLayerExt> getBaseMapL() {
        return baseMapL;
    }

    public List<HCIPropertyPair> getKeyValueL() {
        return keyValueL;
    }

    public List<HCIMapLayerExt> getOverlayL() {
        return overlayL;
    }

    public List<String> getTagL() {
        return tagL;
    }

    public void setBaseMapL(List<HCIMapLayerExt> value) {
        this.baseMapL = value;
    }

    public void setKeyValueL(List<HCIPropertyPair> value) {
        this.keyValueL = value;
    }

    public void setOverlayL(List<HCIMapLayerExt> value) {
        this.overlayL = value;
    }

    public void setTagL(List<String> value) {
        this.tagL = value;
    }

}
