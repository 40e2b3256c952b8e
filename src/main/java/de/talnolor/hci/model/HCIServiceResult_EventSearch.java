/*
 * Exposes an event search result's common data and its event location list through getters only.
 */
package de.talnolor.hci.model;

import java.util.List;

public interface HCIServiceResult_EventSearch {

    HCICommon getCommon();

    List<HCIEventLocation> getEvtLocL();

}
