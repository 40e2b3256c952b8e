package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIGisProfile.
 */
public class HCIGisProfile {
}
