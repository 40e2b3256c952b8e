package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * Line record whose list fields start empty and mutable, while the scalar fields start null.
 */
public class HCILine {

    @Element
    private String lineId;

    /**
     * locX and prodX are integer references into lists held outside this class and are not
     * validated here.
     */
    @Element
    private Integer locX;

    @Element
    private Integer prodX;

    @Element
    private String regS;

    @Element
    private List<HCILineDirection> dirJnyL = new ArrayList<HCILineDirection>();

    /**
     * dirRefL and the reference lists below hold integers resolved elsewhere; their order and
     * validity are not checked in this class.
     */
    @Element
    private List<Integer> dirRefL = new ArrayList<Integer>();

    @Element
    private List<HCIJourney> jnyL = new ArrayList<HCIJourney>();

    /**
     * The class does not check how many entries locStartEndRefL holds.
     */
    @Element
    private List<Integer> locStartEndRefL = new ArrayList<Integer>();

    @Element
    private List<Integer> locStopRefL = new ArrayList<Integer>();

    @Element
    private List<HCIProductGraph> prodGraphL = new ArrayList<HCIProductGraph>();

    /**
     * 
     * @return
     *     possible object is
     *     {@link List<HCILineDirection>}
     * 
     */
    public List<HCILineDirection> getDirJnyL() {
        // Getters return the live lists, not copies, so edits through them change this line.
        return dirJnyL;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link List<Integer>}
     * 
     */
    public List<Integer> getDirRefL() {
        return dirRefL;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link List<HCIJourney>}
     * 
     */
    public List<HCIJourney> getJnyL() {
        return jnyL;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link String}
     *     
     */
    public String getLineId() {
        return lineId;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link List<Integer>}
     * 
     */
    public List<Integer> getLocStartEndRefL() {
        return locStartEndRefL;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link List<Integer>}
     * 
     */
    public List<Integer> getLocStopRefL() {
        return locStopRefL;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getLocX() {
        return locX;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link List<HCIProductGraph>}
     * 
     */
    public List<HCIProductGraph> getProdGraphL() {
        return prodGraphL;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getProdX() {
        return prodX;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link String}
     *     
     */
    public String getRegS() {
        return regS;
    }

    /**
     * 
     * @param dirJnyL
     *     allowed object is
     *     {@link List<HCILineDirection>}
     *     
     */
    public void setDirJnyL(List<HCILineDirection> dirJnyL) {
        // Setters replace the list reference; passing null makes the matching getter return null
        // instead of an empty list.
        this.dirJnyL = dirJnyL;
    }

    /**
     * 
     * @param dirRefL
     *     allowed object is
     *     {@link List<Integer>}
     *     
     */
    public void setDirRefL(List<Integer> dirRefL) {
        this.dirRefL = dirRefL;
    }

    /**
     * 
     * @param jnyL
     *     allowed object is
     *     {@link List<HCIJourney>}
     *     
     */
    public void setJnyL(List<HCIJourney> jnyL) {
        this.jnyL = jnyL;
    }

    /**
     * 
     * @param lineId
     *     allowed object is
     *     {@link String}
     *     
     */
    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    /**
     * 
     * @param locStartEndRefL
     *     allowed object is
     *     {@link List<Integer>}
     *     
     */
    public void setLocStartEndRefL(List<Integer> locStartEndRefL) {
        this.locStartEndRefL = locStartEndRefL;
    }

    /**
     * 
     * @param locStopRefL
     *     allowed object is
     *     {@link List<Integer>}
     *     
     */
    public void setLocStopRefL(List<Integer> locStopRefL) {
        this.locStopRefL = locStopRefL;
    }

    /**
     * 
     * @param locX
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setLocX(Integer locX) {
        this.locX = locX;
    }

    /**
     * 
     * @param prodGraphL
     *     allowed object is
     *     {@link List<HCIProductGraph>}
     *     
     */
    public void setProdGraphL(List<HCIProductGraph> prodGraphL) {
        this.prodGraphL = prodGraphL;
    }

    /**
     * 
     * @param prodX
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setProdX(Integer prodX) {
        this.prodX = prodX;
    }

    /**
     * 
     * @param regS
     *     allowed object is
     *     {@link String}
     *     
     */
    public void setRegS(String regS) {
        this.regS = regS;
    }

}
