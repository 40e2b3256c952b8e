package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIServiceRequest_CheckInTripSearch; the model uses it only as a field type, so it declares no members.
 */
public class HCIServiceRequest_CheckInTripSearch extends HCIServiceRequest {
}
