package com.siemens.sdk.flow.trm.data.json;

import java.util.Date;

/**
 * A beacon sighting buffered for upload: the beacon string and when it was seen.
 */
public class BeaconActivity {

    private String beacon;
    private Date date;


    public String getBeacon() {
        return beacon;
    }

    public Date getDate() {
        return date;
    }
}
