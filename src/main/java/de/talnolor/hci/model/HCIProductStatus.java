package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIProductStatus.
 */
public class HCIProductStatus {
}
