package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIPoolInfo.
 */
public class HCIPoolInfo {
}
