package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIHimMessageCategory.
 */
public class HCIHimMessageCategory {
}
