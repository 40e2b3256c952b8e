package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIBookingObjGroup.
 */
public class HCIBookingObjGroup {
}
