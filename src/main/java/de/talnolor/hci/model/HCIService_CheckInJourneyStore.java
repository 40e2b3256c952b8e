/*
 * Keeps a CheckInJourneyStore request and its result side by side; both fields start null, and the
 * getters return exactly what the setters stored.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIService_CheckInJourneyStore {

    @Element
    private HCIServiceRequest_CheckInJourneyStore req;

    @Element
    private HCIServiceResult_CheckInJourneyStore res;

    public HCIServiceRequest_CheckInJourneyStore getReq() {
        return req;
    }

    public HCIServiceResult_CheckInJourneyStore getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_CheckInJourneyStore req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_CheckInJourneyStore res) {
        this.res = res;
    }

}
