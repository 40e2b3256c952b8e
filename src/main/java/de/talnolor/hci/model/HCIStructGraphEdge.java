package de.talnolor.hci.model;

import haf.bl0;
import haf.dl0;

/**
 * Edge between two node indexes; every field is also tagged with the same dl0 marker in addition
 * to bl0.
 */
public class HCIStructGraphEdge
{

    /**
     * Boxed so a missing index is null rather than 0, which could be a valid index.
     */
    @bl0
    @dl0("SMARTVMS.1")
    private Integer fromNodeX;
    @bl0
    @dl0("SMARTVMS.1")
    private String id;
    @bl0
    @dl0("SMARTVMS.1")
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
