/*
 * Holds the ChatMessageStore request and its result together; each field starts null and is
 * replaced wholesale by its setter, with no copying or checks.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIService_ChatMessageStore {

    @Element
    private HCIServiceRequest_ChatMessageStore req;

    @Element
    private HCIServiceResult_ChatMessageStore res;

    public HCIServiceRequest_ChatMessageStore getReq() {
        return req;
    }

    public HCIServiceResult_ChatMessageStore getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_ChatMessageStore req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_ChatMessageStore res) {
        this.res = res;
    }

}
