package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutable holder for one named scoring: a list of connection scores, which starts empty, plus
 * icoX, name and a type that has no default and stays null until set.
 */
public class HCIConnectionScoring {

    @Element
    private List<HCIConnectionScore> conScoreL = new ArrayList<>();
    @Element
    private Integer icoX;
    @Element
    private String name;
    @Element
    private HCIConnectionScoringType type;

    public List<HCIConnectionScore> getConScoreL() {
        return conScoreL;
    }

    public Integer getIcoX() {
        return icoX;
    }

    public String getName() {
        return name;
    }

    public HCIConnectionScoringType getType() {
        return type;
    }

    /**
     * Keeps the passed list itself, so later changes the caller makes to that list show through
     * getConScoreL.
     */
    public void setConScoreL(List<HCIConnectionScore> conScoreL) {
        this.conScoreL = conScoreL;
    }

    public void setIcoX(Integer icoX) {
        this.icoX = icoX;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(HCIConnectionScoringType type) {
        this.type = type;
    }

}
