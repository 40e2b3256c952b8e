/*
 * Pairs a ChatMessageSearch request with its result; both fields start null, and getters hand back
 * the same objects the setters received, not copies.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIService_ChatMessageSearch {

    @Element
    private HCIServiceRequest_ChatMessageSearch req;

    @Element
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
