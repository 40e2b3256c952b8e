package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIWeatherInformation.
 */
public class HCIWeatherInformation {
}
