package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIDrawableLineStyle.
 */
public class HCIDrawableLineStyle {
}
