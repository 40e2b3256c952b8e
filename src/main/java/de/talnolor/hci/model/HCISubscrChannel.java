package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCISubscrChannel.
 */
public class HCISubscrChannel {
}
