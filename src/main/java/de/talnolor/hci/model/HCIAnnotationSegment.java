package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java-Klasse für HCIAnnotationSegment complex type.
 */
public class HCIAnnotationSegment {

    /**
     * Dienen einem Polylinesegment zu gegebenen Stoppositionen Informationen und Meldungen
     */
    @Element
    private List<HCIMessage> msgL = new ArrayList<HCIMessage>();
    /**
     * Polyliniennummer hinter der expandiert werden kann.
     */
    @Element
    private Integer polyE;
    /**
     * Polyliniennummer ab der separat expandiert werden kann.
     */
    @Element
    private Integer polyS;
    /**
     * Verweise auf Polylinen
     */
    @Element
    private List<Integer> rRefL = new ArrayList<Integer>();

    /**
     * Dienen einem Polylinesegment zu gegebenen Stoppositionen Informationen und Meldungen
     *
     * @return possible object is
     * {@link HCIMessage }
     */
    public List<HCIMessage> getMsgL() {
        // Starts as an empty list, not null, but the setter can replace it with null.
        return msgL;
    }

    /**
     * Sets the value of the msgL property.
     *
     * @param value allowed object is
     *              {@link HCIMessage }
     */
    public void setMsgL(List<HCIMessage> value) {
        // The list is kept by reference, not copied.
        this.msgL = value;
    }

    /**
     * Polyliniennummer hinter der expandiert werden kann.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getPolyE() {
        // Null when the value was not sent; there is no default.
        return polyE;
    }

    /**
     * Sets the value of the polyE property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setPolyE(Integer value) {
        this.polyE = value;
    }

    /**
     * Polyliniennummer ab der separat expandiert werden kann.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getPolyS() {
        // May be null, as the field has no default.
        return polyS;
    }

    /**
     * Sets the value of the polyS property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setPolyS(Integer value) {
        this.polyS = value;
    }

    /**
     * Verweise auf Polylinen
     *
     * @return possible object is
     * {@link Integer }
     */
    public List<Integer> getRRefL() {
        // Returns the live list; changes through it alter this object.
        return rRefL;
    }

    /**
     * Sets the value of the rRefL property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setRRefL(List<Integer> value) {
        // Stores the given list itself; passing null removes the empty default.
        this.rRefL = value;
    }

}
