package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCITrainCompositionPD.
 */
public class HCITrainCompositionPD {
}
