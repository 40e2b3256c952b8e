package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The individual transport profile of a routing preselection (HCIGisProfile); the interface gives it no fields. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIGisProfile")
class GisProfile
