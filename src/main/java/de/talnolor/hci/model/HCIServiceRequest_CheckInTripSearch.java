package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIServiceRequest_CheckInTripSearch.
 */
public class HCIServiceRequest_CheckInTripSearch extends HCIServiceRequest {
}
