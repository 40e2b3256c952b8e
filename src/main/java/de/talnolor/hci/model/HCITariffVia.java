/*
 * Pairs an HCILocation with a zoneId string in a mutable bean; both start null, and each setter
 * stores whatever reference it gets, null included.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCITariffVia {
    @Element
    private HCILocation loc;
    @Element
    private String zoneId;

    public HCITariffVia() {
    }

    public HCILocation getLoc() {
        return this.loc;
    }

    public String getZoneId() {
        return this.zoneId;
    }

    public void setLoc(HCILocation loc) {
        this.loc = loc;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }
}
