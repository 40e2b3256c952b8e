package de.talnolor.hci.model;

import haf.bl0;

/**
 * Boxed Boolean lets autosend stay null, so an unset flag is distinguishable from an explicit
 * false.
 */
public class HCIConnectionGroupRequest {

    @bl0
    private Boolean autosend;
    @bl0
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
