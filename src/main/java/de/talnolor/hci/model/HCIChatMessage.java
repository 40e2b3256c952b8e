package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIChatMessage.
 */
public class HCIChatMessage {
}
