package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIPropertyPair.
 */
public class HCIPropertyPair {
}
