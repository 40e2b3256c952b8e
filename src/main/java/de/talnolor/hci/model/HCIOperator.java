package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIOperator.
 */
public class HCIOperator {
}
