package de.talnolor.hci.model;

import haf.bl0;

import java.util.ArrayList;
import java.util.List;

public class HCISimpleTrainCompositionGroup
{

    @bl0
    private String dest;
    /**
     * Both lists are created in the constructor, so a new group returns empty lists rather than
     * null until a setter replaces them.
     */
    @bl0
    private List<Integer> carL;
    @bl0
    private List<Integer> liXL;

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

    /**
     * Stores the caller's list itself; later changes to that list show here.
     */
    public void setLiXL(List<Integer> liXL) {
        this.liXL = liXL;
    }

}
