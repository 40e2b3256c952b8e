package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIHimMessage.
 */
public class HCIHimMessage {
}
