package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIGraph.
 */
public class HCIGraph {
}
