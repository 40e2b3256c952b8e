package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIServiceRequest_CheckInJourneySearch.
 */
public class HCIServiceRequest_CheckInJourneySearch extends HCIServiceRequest {
}
