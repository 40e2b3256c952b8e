package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCISubscrHysteresisCon.
 */
public class HCISubscrHysteresisCon {
}
