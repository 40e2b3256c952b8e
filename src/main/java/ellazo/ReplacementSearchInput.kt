package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Replacement part of a partial search (HCIPartialSearchReplacement): the reconstruction
 * context of the leg to replace and the extra change time.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIPartialSearchReplacement")
class ReplacementSearchInput(val ctx: String? = null, val supplChgTime: Int? = null)
