/*
 * Holds a CheckInLocationSearch request together with its result; both start null, and each setter
 * replaces the field with the given object, null included.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIService_CheckInLocationSearch {

    @Element
    private HCIServiceRequest_CheckInLocationSearch req;

    @Element
    private HCIServiceResult_CheckInLocationSearch res;

    public HCIServiceRequest_CheckInLocationSearch getReq() {
        return req;
    }

    public HCIServiceResult_CheckInLocationSearch getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_CheckInLocationSearch req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_CheckInLocationSearch res) {
        this.res = res;
    }

}
