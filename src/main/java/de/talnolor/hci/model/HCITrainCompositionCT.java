package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCITrainCompositionCT.
 */
public class HCITrainCompositionCT {
}
