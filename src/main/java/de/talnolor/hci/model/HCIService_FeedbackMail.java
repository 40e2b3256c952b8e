/*
 * Holds a FeedbackMail request and its result together; both start null, and each setter keeps the
 * reference it is given unchanged.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIService_FeedbackMail {

    @Element
    private HCIServiceRequest_FeedbackMail req;

    @Element
    private HCIServiceResult_FeedbackMail res;

    public HCIServiceRequest_FeedbackMail getReq() {
        return req;
    }

    public HCIServiceResult_FeedbackMail getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_FeedbackMail req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_FeedbackMail res) {
        this.res = res;
    }

}
