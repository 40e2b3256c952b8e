package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCINamedValue.
 */
public class HCINamedValue {
}
