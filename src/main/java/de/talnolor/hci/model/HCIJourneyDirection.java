package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIJourneyDirection.
 */
public class HCIJourneyDirection {
}
