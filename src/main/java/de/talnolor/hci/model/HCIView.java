package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIView.
 */
public class HCIView {
}
