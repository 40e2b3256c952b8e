package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIGlobalId.
 */
public class HCIGlobalId {
}
