/*
 * Holds a dest string and two Integer lists, carL and liXL, all tagged @Element; the constructor
 * creates both lists empty, while dest stays null until set.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCISimpleTrainCompositionGroup
{

    @Element
    private String dest;
    @Element
    private List<Integer> carL;
    @Element
    private List<Integer> liXL;

    /**
     * Creates empty lists here, so callers can add to getCarL() or getLiXL() without a null check.
     */
    public HCISimpleTrainCompositionGroup() {
        this.carL = new ArrayList<>();
        this.liXL = new ArrayList<>();
    }

    public List<Integer> getCarL() {
        return carL;
    }

    public String getDest() {
        return dest;
    }

    public List<Integer> getLiXL() {
        return liXL;
    }

    public void setCarL(List<Integer> carL) {
        this.carL = carL;
    }

    public void setDest(String dest) {
        this.dest = dest;
    }

    public void setLiXL(List<Integer> liXL) {
        this.liXL = liXL;
    }

}
