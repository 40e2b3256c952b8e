package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIGroupName.
 */
public class HCIGroupName {
}
