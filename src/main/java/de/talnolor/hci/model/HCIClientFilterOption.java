package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Defaults are set in the field initializers, so a fresh instance has an empty reference list,
 * mode INC, and req and set both false.
 */
public class HCIClientFilterOption {

    @Element
    private List<Integer> cFltrRefL = new ArrayList<Integer>();
    @Element
    private HCIClientFilterGui gui;
    @Element
    @DefaultValue("INC")
    private HCIClientFilterMode mode = HCIClientFilterMode.INC;
    @Element
    private String val;
    @Element
    @DefaultValue("false")
    private Boolean req = false;
    @Element
    @DefaultValue("false")
    private Boolean set = false;

    /**
     * Gets the value of the cFltrRefL property.
     *
     */
    public List<Integer> getCFltrRefL() {
        // Returns the stored list itself, so callers that add to it change this object.
        return cFltrRefL;
    }

    /**
     * Gets the value of the gui property.
     *
     * @return
     *     possible object is
     *     {@link HCIClientFilterGui }
     *
     */
    public HCIClientFilterGui getGui() {
        return gui;
    }

    /**
     * Gets the value of the mode property.
     *
     * @return
     *     possible object is
     *     {@link HCIClientFilterMode }
     *
     */
    public HCIClientFilterMode getMode() {
        // Can be null once setMode(null) has been called, despite the INC default.
        return mode;
    }

    /**
     * Gets the value of the req property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean getReq() {
        return req;
    }

    /**
     * Gets the value of the set property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean getSet() {
        return set;
    }

    /**
     * Gets the value of the val property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getVal() {
        return val;
    }

    /**
     * Sets the value of the cFltrRefL property.
     *
     * @param value
     *     allowed object is
     *     {@link List.<Integer> }
     *
     */
    public void setCFltrRefL(List<Integer> value) {
        // Stores the given reference as is; a null argument makes the getter return null.
        this.cFltrRefL = value;
    }

    /**
     * Sets the value of the gui property.
     *
     * @param value
     *     allowed object is
     *     {@link HCIClientFilterGui }
     *
     */
    public void setGui(HCIClientFilterGui value) {
        this.gui = value;
    }

    /**
     * Sets the value of the mode property.
     *
     * @param value
     *     allowed object is
     *     {@link HCIClientFilterMode }
     *
     */
    public void setMode(HCIClientFilterMode value) {
        this.mode = value;
    }

    /**
     * Sets the value of the req property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setReq(Boolean value) {
        this.req = value;
    }

    /**
     * Sets the value of the set property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setSet(Boolean value) {
        this.set = value;
    }

    /**
     * Sets the value of the val property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setVal(String value) {
        this.val = value;
    }

}
