package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIExternalContent.
 */
public class HCIExternalContent {
}
