package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCITariffPrice.
 */
public class HCITariffPrice {
}
