/*
 * Serializable model under a fixed serial name, where both search inputs default to null when
 * absent.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIPartialSearchInput")
class PartialSearchInput(val replacementSearch: ReplacementSearchInput? = null) {
  val stableSegmentSearch: HCIPartialSearchSegment? = null
}
