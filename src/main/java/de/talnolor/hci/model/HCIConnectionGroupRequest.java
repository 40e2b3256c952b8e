/*
 * Holds a connection group id and an autosend flag; the boxed Boolean lets the flag stay null when
 * never set.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIConnectionGroupRequest {

    @Element
    private Boolean autosend;
    @Element
    private String id;

    public Boolean getAutosend() {
        return autosend;
    }

    public String getId() {
        return id;
    }

    public void setAutosend(Boolean autosend) {
        this.autosend = autosend;
    }

    public void setId(String id) {
        this.id = id;
    }

}
