/*
 * A plain data holder for a trigger point: a location, an integer proc and a time kept as a
 * string, with getters and setters and no defaults, so all three start as null.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCISubscrTriggerPoint {

    @Element
    private HCILocation loc;
    @Element
    private Integer proc;
    @Element
    private String time;

    public HCILocation getLoc() {
        return loc;
    }

    public Integer getProc() {
        return proc;
    }

    public String getTime() {
        return time;
    }

    public void setLoc(HCILocation loc) {
        this.loc = loc;
    }

    public void setProc(Integer proc) {
        this.proc = proc;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
