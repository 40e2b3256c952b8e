package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIJourneyRemark.
 */
public class HCIJourneyRemark {
}
