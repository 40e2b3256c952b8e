/*
 * Holds a HCIServiceRequest_UserStore in req and a HCIServiceResult_UserStore in res, both
 * @Element fields starting null and assigned directly by the setters.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIService_UserStore
{

    @Element
    private HCIServiceRequest_UserStore req;
    @Element
    private HCIServiceResult_UserStore res;

    public HCIServiceRequest_UserStore getReq() {
        return req;
    }

    public HCIServiceResult_UserStore getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_UserStore req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_UserStore res) {
        this.res = res;
    }

}
