package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIServiceRequest_BookingValidation.
 */
public class HCIServiceRequest_BookingValidation extends HCIServiceRequest {
}
