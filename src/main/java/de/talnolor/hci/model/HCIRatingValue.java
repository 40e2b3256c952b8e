package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

/**
 * Container for a rating value
 * 
 */
public class HCIRatingValue {

    /**
     * Count of the values
     * 
     */
    @Element
    @DefaultValue("-1")
    private Integer cnt = -1;

    /**
     * key for rating value (A (Overall value)| P (Value for price)| T (Value for train)| S (Value for s-bahn (s=s-bahn))| C (Value for connection)]
     * 
     */
    @Element
    private HCIRatingKey key;

    /**
     * value of rating (in %)
     * (Required)
     * 
     */
    @Element
    private Integer val;

    /**
     * Get Count of the values
     * 
     */
    public Integer getCnt() {
        // May return -1, the declared default, meaning no count was supplied; setCnt can also
        // store null.
        return cnt;
    }

    /**
     * Set Count of the values
     * 
     */
    public void setCnt(Integer cnt) {
        this.cnt = cnt;
    }

    /**
     * Get key for rating value (A (Overall value)| P (Value for price)| T (Value for train)| S (Value for s-bahn (s=s-bahn))| C (Value for connection)]
     * 
     */
    public HCIRatingKey getKey() {
        return key;
    }

    /**
     * Set key for rating value (A (Overall value)| P (Value for price)| T (Value for train)| S (Value for s-bahn (s=s-bahn))| C (Value for connection)]
     * 
     */
    public void setKey(HCIRatingKey key) {
        // Null is accepted here even though the key selects which rating this value belongs to.
        this.key = key;
    }

    /**
     * Get value of rating (in %)
     * (Required)
     * 
     */
    public Integer getVal() {
        // Marked required, but nothing here enforces it: a fresh instance returns null until
        // setVal is called.
        return val;
    }

    /**
     * Set value of rating (in %)
     * (Required)
     * 
     */
    public void setVal(Integer val) {
        this.val = val;
    }

}
