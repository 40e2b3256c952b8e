package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data Source repräsentiert die Datenquelle der Eingabeposition.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCILocMatchDataSource")
enum class LocMatchDataSource(val label: String) {
    /**
     * The label is the serialized name, and toString returns it.
     */
    GS("GS"),
    PSF("PSF");

    override fun toString(): String = label
}
