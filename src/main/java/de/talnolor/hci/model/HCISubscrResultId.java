/*
 * Pairs a lastPush string with a subscrId, both tagged with @Element and both null until their
 * setters run.
 */
package de.talnolor.hci.model;

import haf.Element;

@SuppressWarnings({ "unused" })
public class HCISubscrResultId {

    @Element
    private String lastPush;
    @Element
    private Integer subscrId;

    public String getLastPush() {
        return lastPush;
    }

    public Integer getSubscrId() {
        return subscrId;
    }

    public void setLastPush(String lastPush) {
        this.lastPush = lastPush;
    }

    // Stores the value unchanged, so null is accepted and returned by getSubscrId().
    public void setSubscrId(Integer subscrId) {
        this.subscrId = subscrId;
    }

}
