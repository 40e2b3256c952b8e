package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIJourneyProduct.
 */
public class HCIJourneyProduct {
}
