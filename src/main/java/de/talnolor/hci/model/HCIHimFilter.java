package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIHimFilter.
 */
public class HCIHimFilter {
}
