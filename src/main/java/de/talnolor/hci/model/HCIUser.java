package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIUser; the model uses it only as a field type, so it declares no members.
 */
public class HCIUser {
}
