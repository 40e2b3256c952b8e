package de.talnolor.hci.model;

import java.util.List;

/**
 * What every event search result gives.
 */
public interface HCIServiceResult_EventSearch {

    HCICommon getCommon();

    List<HCIEventLocation> getEvtLocL();

}
