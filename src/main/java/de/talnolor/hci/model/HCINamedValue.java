package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCINamedValue; the model uses it only as a field type, so it declares no members.
 */
public class HCINamedValue {
}
