/*
 * The three kinds an external favorite location can have, part of its equality.
 */
package de.talnolor.data.history;

public enum HAFExternalFavoriteLocationType {
    STATION,
    ADDRESS,
    POI
}
