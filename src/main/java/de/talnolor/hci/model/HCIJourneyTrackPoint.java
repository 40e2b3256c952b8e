package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIJourneyTrackPoint.
 */
public class HCIJourneyTrackPoint {
}
