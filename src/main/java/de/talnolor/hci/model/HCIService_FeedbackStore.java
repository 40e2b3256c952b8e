/*
 * Keeps the FeedbackStore request and its result side by side; each starts null, and its getter
 * returns whatever reference the setter last stored.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIService_FeedbackStore {

    @Element
    private HCIServiceRequest_FeedbackStore req;

    @Element
    private HCIServiceResult_FeedbackStore res;

    public HCIServiceRequest_FeedbackStore getReq() {
        return req;
    }

    public HCIServiceResult_FeedbackStore getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_FeedbackStore req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_FeedbackStore res) {
        this.res = res;
    }

}
