package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIGisLocation.
 */
public class HCIGisLocation {
}
