/*
 * Holds values for one stop: delays, flags, date-time strings, a HCILocation, platform strings and
 * a route index. The numeric and Boolean fields start with values that match their @DefaultValue
 * text, while the strings and the location start null. Every accessor reads or writes its field
 * directly.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

@SuppressWarnings({ "unused" })
public class HCISubscrRTStopInfo {

    // The @DefaultValue text "0" matches the initial value, so a new object already reports 0 for
    // getArrDelay() before any setter runs.
    @Element
    @DefaultValue("0")
    private Integer arrDelay = 0;
    @Element
    @DefaultValue("false")
    private Boolean at = false;
    // Kept as an unparsed string with no default, so this is null until set. No format is checked
    // here.
    @Element
    private String arrDT;
    @Element
    @DefaultValue("0")
    private Integer depDelay = 0;
    @Element
    @DefaultValue("false")
    private Boolean past = false;
    @Element
    private String depDT;
    // Starts at 0 like the delays, so a fresh object reports index 0 and not null.
    @Element
    @DefaultValue("0")
    private Integer routeIdx = 0;
    @Element
    private HCILocation loc;
    @Element
    private String platform;
    @Element
    private String platformCh;

    public String getArrDT() {
        return arrDT;
    }

    public Integer getArrDelay() {
        return arrDelay;
    }

    public Boolean getAt() {
        return at;
    }

    public String getDepDT() {
        return depDT;
    }

    public Integer getDepDelay() {
        return depDelay;
    }

    public HCILocation getLoc() {
        return loc;
    }

    public Boolean getPast() {
        return past;
    }

    public String getPlatform() { return platform; }

    public String getPlatformCh() { return platformCh; }

    public Integer getRouteIdx() {
        return routeIdx;
    }

    public void setArrDT(String arrDT) {
        this.arrDT = arrDT;
    }

    // A null argument overrides the initial 0, and getArrDelay() then returns null despite the
    // @DefaultValue tag.
    public void setArrDelay(Integer arrDelay) {
        this.arrDelay = arrDelay;
    }

    public void setAt(Boolean at) {
        this.at = at;
    }

    public void setDepDT(String depDT) {
        this.depDT = depDT;
    }

    public void setDepDelay(Integer depDelay) {
        this.depDelay = depDelay;
    }

    public void setLoc(HCILocation loc) {
        this.loc = loc;
    }

    public void setPast(Boolean past) {
        this.past = past;
    }

    public void setPlatform(String platform) { this.platform = platform; }

    public void setPlatformCh(String platformCh) { this.platformCh = platformCh; }

    public void setRouteIdx(Integer routeIdx) {
        this.routeIdx = routeIdx;
    }

}
