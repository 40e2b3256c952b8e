package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIServiceRequest_FeedbackMail.
 */
public class HCIServiceRequest_FeedbackMail extends HCIServiceRequest {
}
