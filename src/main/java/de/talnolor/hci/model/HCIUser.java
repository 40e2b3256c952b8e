package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIUser.
 */
public class HCIUser {
}
