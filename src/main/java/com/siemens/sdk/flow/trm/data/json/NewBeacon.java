package com.siemens.sdk.flow.trm.data.json;

/** A sighted beacon that the backend does not know. */
public class NewBeacon {

    private String beacon;

    public NewBeacon(String beacon) {
        this.beacon = beacon;
    }

    public String getBeacon() {
        return beacon;
    }
}
