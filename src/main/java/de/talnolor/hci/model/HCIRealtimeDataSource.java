package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

/**
 * Container for real time data source data
 * 
 */
public class HCIRealtimeDataSource {

    /**
     * number of free text ids
     * 
     */
    @Element
    private Integer freeTextIdCount;

    /**
     * time stamp of the last heart beat
     * 
     */
    @Element
    private String heartbeatTS;

    /**
     * name of the source
     * 
     */
    @Element
    private String name;

    /**
     * source type [Subscription | Mission | Vehicle | Default]
     * 
     */
    @Element
    @DefaultValue("DEFAULT")
    private HCIRealtimeDataSourceType type = HCIRealtimeDataSourceType.DEFAULT;

    /**
     * Get number of free text ids
     * 
     */
    public Integer getFreeTextIdCount() {
        // Null when never set; there is no -1 default here as in other count fields.
        return freeTextIdCount;
    }

    /**
     * Set number of free text ids
     * 
     */
    public void setFreeTextIdCount(Integer freeTextIdCount) {
        this.freeTextIdCount = freeTextIdCount;
    }

    /**
     * Get time stamp of the last heart beat
     * 
     */
    public String getHeartbeatTS() {
        // Kept as the raw string received; no parsing or format check happens in this class.
        return heartbeatTS;
    }

    /**
     * Set time stamp of the last heart beat
     * 
     */
    public void setHeartbeatTS(String heartbeatTS) {
        this.heartbeatTS = heartbeatTS;
    }

    /**
     * Get name of the source
     * 
     */
    public String getName() {
        return name;
    }

    /**
     * Set name of the source
     * 
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Get source type [Subscription | Mission | Vehicle | Default]
     * 
     */
    public HCIRealtimeDataSourceType getType() {
        // Starts as DEFAULT, matching the DefaultValue annotation, so an absent type reads as
        // DEFAULT, not null.
        return type;
    }

    /**
     * Set source type [Subscription | Mission | Vehicle | Default]
     * 
     */
    public void setType(HCIRealtimeDataSourceType type) {
        // Accepts null, which then overrides the DEFAULT initial value.
        this.type = type;
    }

}
