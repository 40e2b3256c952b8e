package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCINotification.
 */
public class HCINotification {
}
