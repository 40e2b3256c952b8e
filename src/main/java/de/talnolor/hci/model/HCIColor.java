package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIColor.
 */
public class HCIColor {
}
