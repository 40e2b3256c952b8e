package de.talnolor.hci.model;

import haf.bl0;

/**
 * Request/result pair for this service; getters return null until the matching setter has run.
 */
public class HCIService_TariffSearch
{

    @bl0
    private HCIServiceRequest_TariffSearch req;
    @bl0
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
