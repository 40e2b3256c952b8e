package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIEventLocation.
 */
public class HCIEventLocation {
}
