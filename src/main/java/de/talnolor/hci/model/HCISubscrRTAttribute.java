package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCISubscrRTAttribute.
 */
public class HCISubscrRTAttribute {
}
