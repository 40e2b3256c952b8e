package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIGuiElementOption.
 */
public class HCIGuiElementOption {
}
