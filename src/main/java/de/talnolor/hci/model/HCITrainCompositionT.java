package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCITrainCompositionT.
 */
public class HCITrainCompositionT {
}
