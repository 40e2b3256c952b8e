/*
 * Pairs a FeedbackSearch request with its result in one holder; both fields start null, and
 * setters store the given objects without copying them.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIService_FeedbackSearch {

    @Element
    private HCIServiceRequest_FeedbackSearch req;

    @Element
    private HCIServiceResult_FeedbackSearch res;

    public HCIServiceRequest_FeedbackSearch getReq() {
        return req;
    }

    public HCIServiceResult_FeedbackSearch getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_FeedbackSearch req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_FeedbackSearch res) {
        this.res = res;
    }

}
