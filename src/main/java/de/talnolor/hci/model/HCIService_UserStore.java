package de.talnolor.hci.model;

import haf.bl0;

/**
 * Request/result pair for this service; both fields start null.
 */
public class HCIService_UserStore
{

    @bl0
    private HCIServiceRequest_UserStore req;
    @bl0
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
