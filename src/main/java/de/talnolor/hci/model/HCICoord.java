package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCICoord.
 */
public class HCICoord {
}
