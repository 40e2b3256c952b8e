package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIJourneyMatchGroup.
 */
public class HCIJourneyMatchGroup {
}
