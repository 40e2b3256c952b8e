package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIEuSpiritRegion.
 */
public class HCIEuSpiritRegion {
}
