package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIContentType.
 */
public class HCIContentType {
}
