/*
 * Carries descriptive data for one location as a mutable bean: text fields such as provider, ids
 * and update stamps, one nested external content object, and five enum-typed fields. Getters and
 * setters pass values straight through without checks or copies, so each enum field starts at its
 * declared default and each string field starts null.
 */
package de.talnolor.hci.model;

import haf.DefaultValue;
import haf.Element;

public class HCILocationMCPData {

    @Element
    private String clickout;

    @Element
    private String details;

    @Element
    private HCIExternalContent extCont;

    /**
     * Plain string with no format check; setExternalId stores whatever it is given, null included.
     */
    @Element
    private String externalId;

    /**
     * lastUpd and lastUpdTime are kept as separate raw strings; nothing here parses or relates
     * them.
     */
    @Element
    private String lastUpd;

    @Element
    private String lastUpdTime;

    @Element
    private String mcpid;

    @Element
    @DefaultValue("N")
    private HCILocationMCPOccupancyType occupancy = HCILocationMCPOccupancyType.N;

    @Element
    private String provider;

    @Element
    private String providerName;

    /**
     * The annotation text "UNDEF" and the initializer constant must name the same value; if they
     * drift apart, the annotation's default and a new object's default disagree.
     */
    @Element
    @DefaultValue("UNDEF")
    private HCIMCPPlaceType placeType = HCIMCPPlaceType.UNDEF;

    @Element
    @DefaultValue("UNDEF")
    private HCITransportMode transportMode = HCITransportMode.UNDEF;

    @Element
    @DefaultValue("U")
    private HCILocationMCPType type = HCILocationMCPType.U;

    @Element
    @DefaultValue("U")
    private HCIUsageType usageType = HCIUsageType.U;

    public String getClickout() {
        return clickout;
    }

    public String getDetails() {
        return details;
    }

    public HCIExternalContent getExtCont() {
        return extCont;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getLastUpd() {
        return lastUpd;
    }

    public String getLastUpdTime() {
        return lastUpdTime;
    }

    public String getMcpid() {
        return mcpid;
    }

    public HCILocationMCPOccupancyType getOccupancy() {
        return occupancy;
    }

    public HCIMCPPlaceType getPlaceType() {
        return placeType;
    }

    public String getProvider() {
        return provider;
    }

    public String getProviderName() {
        return providerName;
    }

    public HCITransportMode getTransportMode() {
        return transportMode;
    }

    public HCILocationMCPType getType() {
        return type;
    }

    public HCIUsageType getUsageType() {
        return usageType;
    }

    public void setClickout(String value) {
        this.clickout = value;
    }

    public void setDetails(String value) {
        this.details = value;
    }

    public void setExtCont(HCIExternalContent value) {
        this.extCont = value;
    }

    public void setExternalId(String value) {
        this.externalId = value;
    }

    public void setLastUpd(String value) {
        this.lastUpd = value;
    }

    public void setLastUpdTime(String value) {
        this.lastUpdTime = value;
    }

    public void setMcpid(String value) {
        this.mcpid = value;
    }

    public void setOccupancy(HCILocationMCPOccupancyType value) {
        this.occupancy = value;
    }

    public void setPlaceType(HCIMCPPlaceType value) {
        this.placeType = value;
    }

    public void setProvider(String value) {
        this.provider = value;
    }

    public void setProviderName(String value) {
        this.providerName = value;
    }

    public void setTransportMode(HCITransportMode value) {
        this.transportMode = value;
    }

    public void setType(HCILocationMCPType value) {
        this.type = value;
    }

    public void setUsageType(HCIUsageType value) {
        this.usageType = value;
    }

}
