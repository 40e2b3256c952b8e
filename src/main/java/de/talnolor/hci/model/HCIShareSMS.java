package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIShareSMS.
 */
public class HCIShareSMS {
}
