package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The replacement part of a partial search (HCIPartialSearchReplacement). Its callers read none of its fields yet.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIPartialSearchReplacement")
class ReplacementSearchInput
