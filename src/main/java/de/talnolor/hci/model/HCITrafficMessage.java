package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCITrafficMessage.
 */
public class HCITrafficMessage {
}
