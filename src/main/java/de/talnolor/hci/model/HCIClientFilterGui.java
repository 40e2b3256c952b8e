package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIClientFilterGui.
 */
public class HCIClientFilterGui {
}
