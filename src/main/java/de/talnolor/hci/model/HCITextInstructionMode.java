package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCITextInstructionMode.
 */
public class HCITextInstructionMode {
}
