package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCISOTContext.
 */
public class HCISOTContext {
}
