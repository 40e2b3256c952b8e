/*
 * Serializable pairing of a ticket table entry with an integer type, compared by value on both
 * fields and stored under a serial name that toString also prints.
 */
package de.talnolor.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.data.TariffLocationDataModel")
class TariffLocation(val loc: TicketTableEntry, val type: Int = 0) {
    override fun equals(other: Any?): Boolean = other is TariffLocation && loc == other.loc && other.type == type

    override fun hashCode(): Int {
        var result = loc.hashCode()
        // Combines as 31 * hash(loc) + type, matching the fields equals checks.
        result = 31 * result + type
        return result
    }

    override fun toString(): String {
        return "TariffLocationDataModel(loc=$loc, type=$type)"
    }

}
