package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups journey references under one direction reference.
 */
public class HCILineDirection {

    @Element
    private Integer dirX;

    /**
     * Starts empty and mutable; entries are integer references whose range is not checked here.
     */
    @Element
    private List<Integer> jnyRefL = new ArrayList<Integer>();

    /**
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getDirX() {
        return dirX;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link List<Integer>}
     * 
     */
    public List<Integer> getJnyRefL() {
        // Returns the live list, so additions through it change this object.
        return jnyRefL;
    }

    /**
     * 
     * @param dirX
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setDirX(Integer dirX) {
        this.dirX = dirX;
    }

    /**
     * 
     * @param jnyRefL
     *     allowed object is
     *     {@link List<Integer>}
     *     
     */
    public void setJnyRefL(List<Integer> jnyRefL) {
        this.jnyRefL = jnyRefL;
    }

}
