package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCISubscrEventHIM.
 */
public class HCISubscrEventHIM {
}
