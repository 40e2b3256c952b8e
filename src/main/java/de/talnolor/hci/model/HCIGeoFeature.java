package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * Geo feature as carried in the model; the list fields start as empty lists so a freshly built
 * object never yields null from its list getters.
 */
public class HCIGeoFeature {

    @Element
    private String externalID;
    @Element
    private List<Integer> geoDataXL = new ArrayList<Integer>();
    @Element
    private Integer icoX;
    /**
     * Identifier
     * 
     */
    @Element
    private String id;
    @Element
    private List<HCIPolyline> lines = new ArrayList<HCIPolyline>();
    @Element
    private List<HCIMessage> msgL = new ArrayList<HCIMessage>();
    @Element
    private List<HCICoord> points = new ArrayList<HCICoord>();
    @Element
    private HCIProvider provider;
    @Element
    private String staleTime;
    @Element
    private String subType;
    @Element
    private String title;
    @Element
    private HCIGeoFeatureType type;
    @Element
    private List<HCIDateTimeInterval> validityList = new ArrayList<HCIDateTimeInterval>();

    /**
     * Gets the value of the externalID property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getExternalID() {
        return externalID;
    }

    /**
     * Gets the value of the geoDataXL property.
     * 
     * @return
     *     possible object is
     *     {@link java.util.List<Integer> }
     *     
     */
    public List<Integer> getGeoDataXL() {
        // Returns the live list, not a copy; adding to it changes this feature directly.
        return this.geoDataXL;
    }

    /**
     * Gets the value of the icoX property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getIcoX() {
        return icoX;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Gets the value of the lines property.
     * 
     * @return
     *     possible object is
     *     {@link java.util.List<HCIPolyline> }
     *     
     */
    public List<HCIPolyline> getLines() {
        // Live list; callers mutating it alter the feature's lines in place.
        return this.lines;
    }

    /**
     * Gets the value of the msgL property.
     * 
     * @return
     *     possible object is
     *     {@link java.util.List<HCIMessage> }
     *     
     */
    public List<HCIMessage> getMsgL() {
        // Live list of messages attached to this feature; changes through it are not isolated.
        return this.msgL;
    }

    /**
     * Gets the value of the points property.
     * 
     * @return
     *     possible object is
     *     {@link java.util.List<HCICoord> }
     *     
     */
    public List<HCICoord> getPoints() {
        // Live list of coordinates; edits through this reference change the feature.
        return this.points;
    }

    /**
     * Gets the value of the provider property.
     * 
     * @return
     *     possible object is
     *     {@link HCIProvider }
     *     
     */
    public HCIProvider getProvider() {
        return provider;
    }

    /**
     * Gets the value of the staleTime property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStaleTime() {
        // Kept as a raw string; no parsing or format check happens in this class.
        return staleTime;
    }

    /**
     * Gets the value of the subType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSubType() {
        return subType;
    }

    /**
     * Gets the value of the title property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTitle() {
        return title;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link HCIGeoFeatureType }
     *     
     */
    public HCIGeoFeatureType getType() {
        // Null when the type was never set; no default is assigned here.
        return type;
    }

    /**
     * Gets the value of the validityList property.
     * 
     * @return
     *     possible object is
     *     {@link java.util.List<HCIDateTimeInterval> }
     *     
     */
    public List<HCIDateTimeInterval> getValidityList() {
        // Live list of validity intervals; empty by default, not null, until a setter replaces it.
        return this.validityList;
    }

    /**
     * Sets the value of the externalID property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExternalID(String value) {
        this.externalID = value;
    }

    /**
     * Sets the value of the geoDataXL property.
     * 
     * @param value
     *     allowed object is
     *     {@link java.util.List<Integer> }
     *     
     */
    public void setGeoDataXL(List<Integer> value) {
        // Replaces the list outright and accepts null, after which getGeoDataXL returns null
        // instead of an empty list.
        this.geoDataXL = value;
    }

    /**
     * Sets the value of the icoX property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setIcoX(Integer value) {
        this.icoX = value;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Sets the value of the lines property.
     * 
     * @param value
     *     allowed object is
     *     {@link java.util.List<HCIPolyline> }
     *     
     */
    public void setLines(List<HCIPolyline> value) {
        // A null here undoes the empty-list default, so readers of getLines must then handle null.
        this.lines = value;
    }

    /**
     * Sets the value of the msgL property.
     * 
     * @param value
     *     allowed object is
     *     {@link java.util.List<HCIMessage> }
     *     
     */
    public void setMsgL(List<HCIMessage> value) {
        // Accepts null, which replaces the empty-list default.
        this.msgL = value;
    }

    /**
     * Sets the value of the points property.
     * 
     * @param value
     *     allowed object is
     *     {@link java.util.List<HCICoord> }
     *     
     */
    public void setPoints(List<HCICoord> value) {
        // Accepts null, which replaces the empty-list default, so getPoints may then return null.
        this.points = value;
    }

    /**
     * Sets the value of the provider property.
     * 
     * @param value
     *     allowed object is
     *     {@link HCIProvider }
     *     
     */
    public void setProvider(HCIProvider value) {
        this.provider = value;
    }

    /**
     * Sets the value of the staleTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStaleTime(String value) {
        this.staleTime = value;
    }

    /**
     * Sets the value of the subType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSubType(String value) {
        this.subType = value;
    }

    /**
     * Sets the value of the title property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTitle(String value) {
        this.title = value;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link HCIGeoFeatureType }
     *     
     */
    public void setType(HCIGeoFeatureType value) {
        this.type = value;
    }

    /**
     * Sets the value of the validityList property.
     * 
     * @param value
     *     allowed object is
     *     {@link java.util.List<HCIDateTimeInterval> }
     *     
     */
    public void setValidityList(List<HCIDateTimeInterval> value) {
        // Accepts null, which replaces the empty-list default.
        this.validityList = value;
    }

}
