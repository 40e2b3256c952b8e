package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIReconstructionFlags.
 */
public class HCIReconstructionFlags {
}
