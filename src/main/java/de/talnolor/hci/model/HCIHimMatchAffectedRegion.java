package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIHimMatchAffectedRegion.
 */
public class HCIHimMatchAffectedRegion {
}
