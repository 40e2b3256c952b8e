package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A location of the individual transport part of a trip search (HCIGisLocation); the interface gives it no fields. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIGisLocation")
class GisLocation
