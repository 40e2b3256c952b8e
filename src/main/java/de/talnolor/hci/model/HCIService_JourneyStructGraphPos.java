package de.talnolor.hci.model;

import haf.Element;
import haf.Extensions;

/**
 * Request and result pair for the journey struct graph position service; both fields carry the
 * same single Extensions value, which should stay matched on req and res.
 */
public class HCIService_JourneyStructGraphPos {

    @Element
    @Extensions({"SMARTVMS.1"})
    private HCIServiceRequest_JourneyStructGraphPos req;

    @Element
    @Extensions({"SMARTVMS.1"})
    private HCIServiceResult_JourneyStructGraphPos res;

    public HCIServiceRequest_JourneyStructGraphPos getReq() {
        return req;
    }

    public HCIServiceResult_JourneyStructGraphPos getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_JourneyStructGraphPos req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_JourneyStructGraphPos res) {
        this.res = res;
    }

}
