package de.talnolor.hci.model;

import haf.Element;
import haf.Extensions;

/**
 * Request and result pair for the best price search; both fields carry the same Extensions list of
 * values, so they should be kept in step.
 */
public class HCIService_BestPriceSearch {

    /**
     * The Extensions list here must stay identical to the one on res below.
     */
    @Element
    @Extensions({"DB.R20.08.a","DB.R20.08.b","DB.R20.10.a","DB.R20.10.b","DB.R20.12.a","DB.R20.12.b","DB.R21.06.a","DB.R21.12.a","DB.R22.04.a"})
    private HCIServiceRequest_BestPriceSearch req;

    @Element
    @Extensions({"DB.R20.08.a","DB.R20.08.b","DB.R20.10.a","DB.R20.10.b","DB.R20.12.a","DB.R20.12.b","DB.R21.06.a","DB.R21.12.a","DB.R22.04.a"})
    private HCIServiceResult_BestPriceSearch res;

    public HCIServiceRequest_BestPriceSearch getReq() {
        return req;
    }

    public HCIServiceResult_BestPriceSearch getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_BestPriceSearch req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_BestPriceSearch res) {
        this.res = res;
    }

}
