package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIWeatherType.
 */
public class HCIWeatherType {
}
