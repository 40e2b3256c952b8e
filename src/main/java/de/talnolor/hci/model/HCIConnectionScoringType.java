package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIConnectionScoringType.
 */
public class HCIConnectionScoringType {
}
