package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCISubGraph.
 */
public class HCISubGraph {
}
