package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIRegion.
 */
public class HCIRegion {
}
