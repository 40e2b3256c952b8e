package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIUrl.
 */
public class HCIUrl {
}
