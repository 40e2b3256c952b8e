package de.talnolor.hci.model;

import haf.DefaultValue;
import haf.Element;

/**
 * <p>Java-Klasse für HCIBlockedEdge complex type.
 */
public class HCIBlockedEdge {

    /**
     * Gibt an, ob die Kante unter bestimmten Bedingungen direkt oder erst ab bestimmten Bedingungen blockiert werden soll.
     */
    @Element
    @DefaultValue("false")
    private Boolean blockOnlyIfInOutAllowed = Boolean.FALSE;
    /**
     * Die Quellenstation.
     */
    @Element
    private HCILocation fromLoc;
    /**
     * Wenn true, so wird die Kante in beiden Richtungen blockiert.
     */
    @Element
    @DefaultValue("true")
    private Boolean isBidirectional = Boolean.TRUE;
    /**
     * Die Zielstation.
     */
    @Element
    private HCILocation toLoc;

    /**
     * Gibt an, ob die Kante unter bestimmten Bedingungen direkt oder erst ab bestimmten Bedingungen blockiert werden soll.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean getBlockOnlyIfInOutAllowed() {
        // Defaults to FALSE, matching the HciDefault annotation; can be null after a setter call.
        return blockOnlyIfInOutAllowed;
    }

    /**
     * Sets the value of the blockOnlyIfInOutAllowed property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setBlockOnlyIfInOutAllowed(Boolean value) {
        // Null is accepted and replaces the default.
        this.blockOnlyIfInOutAllowed = value;
    }

    /**
     * Die Quellenstation.
     *
     * @return possible object is
     * {@link HCILocation }
     */
    public HCILocation getFromLoc() {
        // Null when no source station was set.
        return fromLoc;
    }

    /**
     * Sets the value of the fromLoc property.
     *
     * @param value allowed object is
     *              {@link HCILocation }
     */
    public void setFromLoc(HCILocation value) {
        this.fromLoc = value;
    }

    /**
     * Wenn true, so wird die Kante in beiden Richtungen blockiert.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean getIsBidirectional() {
        // Defaults to TRUE, so an edge is blocked both ways unless this is set otherwise.
        return isBidirectional;
    }

    /**
     * Sets the value of the isBidirectional property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setIsBidirectional(Boolean value) {
        // Passing null removes the TRUE default.
        this.isBidirectional = value;
    }

    /**
     * Die Zielstation.
     *
     * @return possible object is
     * {@link HCILocation }
     */
    public HCILocation getToLoc() {
        // Null when no target station was set.
        return toLoc;
    }

    /**
     * Sets the value of the toLoc property.
     *
     * @param value allowed object is
     *              {@link HCILocation }
     */
    public void setToLoc(HCILocation value) {
        this.toLoc = value;
    }

}
