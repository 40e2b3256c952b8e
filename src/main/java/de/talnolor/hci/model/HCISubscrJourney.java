package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCISubscrJourney.
 */
public class HCISubscrJourney {
}
