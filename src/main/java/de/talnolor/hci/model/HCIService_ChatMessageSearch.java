package de.talnolor.hci.model;

import haf.bl0;

/**
 * Request and result pair for the chat message search service; either side may be null until set.
 */
public class HCIService_ChatMessageSearch {

    @bl0
    private HCIServiceRequest_ChatMessageSearch req;

    @bl0
    private HCIServiceResult_ChatMessageSearch res;

    public HCIServiceRequest_ChatMessageSearch getReq() {
        return req;
    }

    public HCIServiceResult_ChatMessageSearch getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_ChatMessageSearch req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_ChatMessageSearch res) {
        this.res = res;
    }

}
