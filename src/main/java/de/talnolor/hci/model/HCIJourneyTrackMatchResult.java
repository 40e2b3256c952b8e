package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIJourneyTrackMatchResult.
 */
public class HCIJourneyTrackMatchResult {
}
