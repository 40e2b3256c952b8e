package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIEvent.
 */
public class HCIEvent {
}
