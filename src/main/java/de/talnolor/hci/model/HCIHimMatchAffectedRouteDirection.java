package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIHimMatchAffectedRouteDirection.
 */
public class HCIHimMatchAffectedRouteDirection {
}
