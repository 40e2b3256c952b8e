package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCISubscrConSecInfo.
 */
public class HCISubscrConSecInfo {
}
