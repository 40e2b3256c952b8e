package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIClientInfo.
 */
public class HCIClientInfo {
}
