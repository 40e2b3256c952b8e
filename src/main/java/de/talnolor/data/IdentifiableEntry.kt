/*
 * An entry with a string id that may be null.
 */
package de.talnolor.data

interface IdentifiableEntry {
    val id: String?
}
