package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIFeedback.
 */
public class HCIFeedback {
}
