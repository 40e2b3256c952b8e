package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIDateTimeInterval.
 */
public class HCIDateTimeInterval {
}
