package de.talnolor.hci.model;

import haf.Element;
import haf.Extensions;

/**
 * Edge between two node indexes; every field is also tagged with the same Extensions marker in addition
 * to Element.
 */
public class HCIStructGraphEdge
{

    /**
     * Boxed so a missing index is null rather than 0, which could be a valid index.
     */
    @Element
    @Extensions("SMARTVMS.1")
    private Integer fromNodeX;
    @Element
    @Extensions("SMARTVMS.1")
    private String id;
    @Element
    @Extensions("SMARTVMS.1")
    private Integer toNodeX;

    public Integer getFromNodeX() {
        return fromNodeX;
    }

    public String getId() {
        return id;
    }

    public Integer getToNodeX() {
        return toNodeX;
    }

    public void setFromNodeX(Integer fromNodeX) {
        this.fromNodeX = fromNodeX;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setToNodeX(Integer toNodeX) {
        this.toNodeX = toNodeX;
    }

}
