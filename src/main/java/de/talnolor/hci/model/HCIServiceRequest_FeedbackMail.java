package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIServiceRequest_FeedbackMail; the model uses it only as a field type, so it declares no members.
 */
public class HCIServiceRequest_FeedbackMail extends HCIServiceRequest {
}
