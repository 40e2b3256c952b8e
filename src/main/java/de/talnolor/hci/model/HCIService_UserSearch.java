/*
 * Carries a HCIServiceRequest_UserSearch in req and a HCIServiceResult_UserSearch in res, both
 * @Element fields that stay null until set and are replaced by reference.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIService_UserSearch
{

    @Element
    private HCIServiceRequest_UserSearch req;
    @Element
    private HCIServiceResult_UserSearch res;

    public HCIServiceRequest_UserSearch getReq() {
        return req;
    }

    public HCIServiceResult_UserSearch getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_UserSearch req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_UserSearch res) {
        this.res = res;
    }

}
