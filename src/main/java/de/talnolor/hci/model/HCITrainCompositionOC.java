package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCITrainCompositionOC.
 */
public class HCITrainCompositionOC {
}
