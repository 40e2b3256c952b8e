/*
 * Serializable error record with a code, an optional context string, an index and puic, all
 * defaulting to zero or null.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIHimMatchError")
public class HimMatchError(
        public val code: Int= 0,
        public val ctx: String? = null,
        public val idx: Int = 0,
        public val puic: Int = 0
    )
