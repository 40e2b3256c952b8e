package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCITariffFilterProps.
 */
public class HCITariffFilterProps {
}
