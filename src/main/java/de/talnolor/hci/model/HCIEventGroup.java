package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIEventGroup.
 */
public class HCIEventGroup {
}
