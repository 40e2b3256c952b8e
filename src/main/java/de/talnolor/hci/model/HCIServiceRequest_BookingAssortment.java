package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIServiceRequest_BookingAssortment.
 */
public class HCIServiceRequest_BookingAssortment extends HCIServiceRequest {
}
