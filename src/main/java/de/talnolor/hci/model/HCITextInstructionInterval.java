package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCITextInstructionInterval.
 */
public class HCITextInstructionInterval {
}
