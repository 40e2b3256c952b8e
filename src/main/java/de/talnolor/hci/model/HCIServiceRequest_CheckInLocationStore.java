package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIServiceRequest_CheckInLocationStore.
 */
public class HCIServiceRequest_CheckInLocationStore extends HCIServiceRequest {
}
