/*
 * Couples a CheckInJourneySearch request with its result in one holder; both start null, and each
 * setter stores the given reference as it is.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIService_CheckInJourneySearch {

    @Element
    private HCIServiceRequest_CheckInJourneySearch req;

    @Element
    private HCIServiceResult_CheckInJourneySearch res;

    public HCIServiceRequest_CheckInJourneySearch getReq() {
        return req;
    }

    public HCIServiceResult_CheckInJourneySearch getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_CheckInJourneySearch req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_CheckInJourneySearch res) {
        this.res = res;
    }

}
