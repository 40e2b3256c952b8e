/*
 * Holds one named delay summary: a cumulated delay plus counts of trains and of on-time trains,
 * each an Integer that its field initializer sets to 0 to match its @DefaultValue, while name
 * starts null. Getters and setters read and replace the fields directly with no checks.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.Extensions;
import haf.DefaultValue;

public class HCIJourneyDelaySummary {
    @Element
    @DefaultValue("0")
    @Extensions({"SNCF.1"})
    private Integer cumulatedDelay = 0;
    @Element
    @Extensions({"SNCF.1"})
    private String name;
    @Element
    @DefaultValue("0")
    @Extensions({"SNCF.1"})
    private Integer numTrains = 0;
    /**
     * No rule links the counts; a setter can store an on-time count above numTrains.
     */
    @Element
    @DefaultValue("0")
    @Extensions({"SNCF.1"})
    private Integer numTrainsOnTime = 0;

    public Integer getCumulatedDelay() {
        return this.cumulatedDelay;
    }

    public String getName() {
        return this.name;
    }

    public Integer getNumTrains() {
        return this.numTrains;
    }

    public Integer getNumTrainsOnTime() {
        return this.numTrainsOnTime;
    }

    public void setCumulatedDelay(Integer cumulatedDelay) {
        this.cumulatedDelay = cumulatedDelay;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumTrains(Integer numTrains) {
        this.numTrains = numTrains;
    }

    public void setNumTrainsOnTime(Integer numTrainsOnTime) {
        this.numTrainsOnTime = numTrainsOnTime;
    }
}
