package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIServerInformation.
 */
public class HCIServerInformation {
}
