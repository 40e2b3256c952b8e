package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIEcoParams.
 */
public class HCIEcoParams {
}
