package de.talnolor.hci.model;

import haf.ElementField;

/**
 * Boxed Boolean lets autosend stay null, so an unset flag is distinguishable from an explicit
 * false.
 */
public class HCIConnectionGroupRequest {

    @ElementField
    private Boolean autosend;
    @ElementField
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
