package de.talnolor.hci.model;

import haf.bl0;

/**
 * Both fields are null until set.
 */
@SuppressWarnings({ "unused" })
public class HCISubscrResultId {

    // Kept as a raw string, and nothing in this class parses it.
    @bl0
    private String lastPush;
    @bl0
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

    public void setSubscrId(Integer subscrId) {
        this.subscrId = subscrId;
    }

}
