package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIProvider.
 */
public class HCIProvider {
}
