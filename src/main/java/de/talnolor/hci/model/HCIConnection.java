package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIConnection.
 */
public class HCIConnection {
}
