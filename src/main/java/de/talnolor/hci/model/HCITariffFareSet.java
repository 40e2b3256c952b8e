package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCITariffFareSet.
 */
public class HCITariffFareSet {
}
