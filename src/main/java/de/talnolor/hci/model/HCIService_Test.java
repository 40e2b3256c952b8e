/*
 * Holds a HCIServiceRequest_Test in req and a HCIServiceResult_Test in res, both @Element fields
 * that start null and are assigned directly by the setters.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIService_Test
{

    @Element
    private HCIServiceRequest_Test req;
    @Element
    private HCIServiceResult_Test res;

    public HCIServiceRequest_Test getReq() {
        return req;
    }

    public HCIServiceResult_Test getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_Test req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_Test res) {
        this.res = res;
    }

}
