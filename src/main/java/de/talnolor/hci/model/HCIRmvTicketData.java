/*
 * Holds ticket data as five @Element fields, each tagged with the same two @Extensions entries and
 * exposed by a plain getter and setter. No field has an initializer or @DefaultValue, so every
 * getter returns null until its setter is called, and nothing checks how the zones relate to each
 * other.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.Extensions;

public class HCIRmvTicketData {

    /**
     * Boxed Integer, so an unset zone reads as null and unboxing it into an int throws
     * NullPointerException. The same holds for startZone, viaZone and sortKey.
     */
    @Element
    @Extensions({
            "RMV.10",
            "RMV.11"
    })
    private Integer destZone;

    @Element
    @Extensions({
            "RMV.10",
            "RMV.11"
    })
    private Integer sortKey;

    @Element
    @Extensions({
            "RMV.10",
            "RMV.11"
    })
    private Integer startZone;

    /**
     * Kept as a String with no parsing or format check, so any text, or null, is stored as given.
     */
    @Element
    @Extensions({
            "RMV.10",
            "RMV.11"
    })
    private String validityBeginDate;

    @Element
    @Extensions({
            "RMV.10",
            "RMV.11"
    })
    private Integer viaZone;

    public Integer getDestZone() {
        return destZone;
    }

    public Integer getSortKey() {
        return sortKey;
    }

    public Integer getStartZone() {
        return startZone;
    }

    public String getValidityBeginDate() {
        return validityBeginDate;
    }

    public Integer getViaZone() {
        return viaZone;
    }

    public void setDestZone(Integer destZone) {
        this.destZone = destZone;
    }

    public void setSortKey(Integer sortKey) {
        this.sortKey = sortKey;
    }

    public void setStartZone(Integer startZone) {
        this.startZone = startZone;
    }

    public void setValidityBeginDate(String validityBeginDate) {
        this.validityBeginDate = validityBeginDate;
    }

    public void setViaZone(Integer viaZone) {
        this.viaZone = viaZone;
    }

}
