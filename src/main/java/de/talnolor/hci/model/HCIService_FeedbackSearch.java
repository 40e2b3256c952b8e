package de.talnolor.hci.model;

import haf.bl0;

/**
 * Request and result pair for the feedback search service; either side may be null until set.
 */
public class HCIService_FeedbackSearch {

    @bl0
    private HCIServiceRequest_FeedbackSearch req;

    @bl0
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
