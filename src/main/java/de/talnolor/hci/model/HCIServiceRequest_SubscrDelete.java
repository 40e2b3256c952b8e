/*
 * Identifies a subscription to delete by a numeric subscrId and a userId. Both fields start null
 * and are set and read through plain accessors with no checks.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIServiceRequest_SubscrDelete
        extends HCIServiceRequest
{

    @Element
    private Integer subscrId;
    @Element
    private String userId;

    public Integer getSubscrId() {
        return subscrId;
    }

    public String getUserId() {
        return userId;
    }

    public void setSubscrId(Integer subscrId) {
        this.subscrId = subscrId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
