package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCISubscrUserDetails.
 */
public class HCISubscrUserDetails {
}
