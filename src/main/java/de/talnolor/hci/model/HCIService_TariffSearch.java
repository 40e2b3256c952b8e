/*
 * Carries a HCIServiceRequest_TariffSearch in req and a HCIServiceResult_TariffSearch in res, both
 * @Element fields that start null and are stored by reference through the setters.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIService_TariffSearch
{

    @Element
    private HCIServiceRequest_TariffSearch req;
    @Element
    private HCIServiceResult_TariffSearch res;

    public HCIServiceRequest_TariffSearch getReq() {
        return req;
    }

    public HCIServiceResult_TariffSearch getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_TariffSearch req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_TariffSearch res) {
        this.res = res;
    }

}
