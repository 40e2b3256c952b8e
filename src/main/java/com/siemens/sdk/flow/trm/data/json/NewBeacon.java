package com.siemens.sdk.flow.trm.data.json;

/**
 * A beacon sighted that the backend does not know yet.
 */
public class NewBeacon {

    private String beacon;

    public NewBeacon(String beacon) {
        this.beacon = beacon;
    }

    public String getBeacon() {
        return beacon;
    }
}
