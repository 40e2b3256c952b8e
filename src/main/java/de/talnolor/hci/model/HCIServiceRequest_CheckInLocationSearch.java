package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIServiceRequest_CheckInLocationSearch.
 */
public class HCIServiceRequest_CheckInLocationSearch extends HCIServiceRequest {
}
