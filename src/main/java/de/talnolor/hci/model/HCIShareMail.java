package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIShareMail.
 */
public class HCIShareMail {
}
