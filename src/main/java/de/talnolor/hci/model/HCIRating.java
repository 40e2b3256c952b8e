package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIRating.
 */
public class HCIRating {
}
