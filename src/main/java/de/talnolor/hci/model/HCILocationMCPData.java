package de.talnolor.hci.model;

import haf.f60;
import haf.bl0;

public class HCILocationMCPData {

    @bl0
    private String clickout;

    @bl0
    private String details;

    @bl0
    private HCIExternalContent extCont;

    @bl0
    private String externalId;

    /**
     * Both timestamps are kept as raw strings; no parsing or format check happens in this class.
     */
    @bl0
    private String lastUpd;

    @bl0
    private String lastUpdTime;

    @bl0
    private String mcpid;

    @bl0
    @f60("N")
    private HCILocationMCPOccupancyType occupancy = HCILocationMCPOccupancyType.N;

    @bl0
    private String provider;

    @bl0
    private String providerName;

    @bl0
    @f60("UNDEF")
    private HCIMCPPlaceType placeType = HCIMCPPlaceType.UNDEF;

    @bl0
    @f60("UNDEF")
    private HCITransportMode transportMode = HCITransportMode.UNDEF;

    @bl0
    @f60("U")
    private HCILocationMCPType type = HCILocationMCPType.U;

    @bl0
    @f60("U")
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
