package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIServiceRequest_BookingData.
 */
public class HCIServiceRequest_BookingData extends HCIServiceRequest {
}
