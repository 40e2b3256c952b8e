package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCITimeDisplayStyle.
 */
public class HCITimeDisplayStyle {
}
