package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIServiceRequest_UserLogin.
 */
public class HCIServiceRequest_UserLogin extends HCIServiceRequest {
}
