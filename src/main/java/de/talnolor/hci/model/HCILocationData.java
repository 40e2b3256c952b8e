package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCILocationData.
 */
public class HCILocationData {
}
