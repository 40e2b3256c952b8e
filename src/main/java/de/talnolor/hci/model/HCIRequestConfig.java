package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIRequestConfig.
 */
public class HCIRequestConfig {
}
