/*
 * Pairs a HCIServiceRequest_UserLogin in req with a HCIServiceResult_UserLogin in res, both
 * @Element fields that start null; the setters assign without checks.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIService_UserLogin
{

    @Element
    private HCIServiceRequest_UserLogin req;
    @Element
    private HCIServiceResult_UserLogin res;

    public HCIServiceRequest_UserLogin getReq() {
        return req;
    }

    public HCIServiceResult_UserLogin getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_UserLogin req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_UserLogin res) {
        this.res = res;
    }

}
