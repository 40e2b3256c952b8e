package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIGeoFeatureValiditySelection.
 */
public class HCIGeoFeatureValiditySelection {
}
