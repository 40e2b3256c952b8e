/*
 * A serializable journey-match status; each constant's code equals its name, and toString returns
 * that code.
 */
package ellazo

import kotlinx.serialization.Serializable

/**
 * Enum HCIJourneyMatchResultStatus<br>
 * <br>
 * Values:<br>
 *     LIMIT_EXCEEDED<br>
 *     OK
 */
@Serializable
public enum class HCIJourneyMatchResultStatus(
    public val code: String,
) {
    LIMIT_EXCEEDED(code = "LIMIT_EXCEEDED")
,
    OK(code = "OK");

    public override fun toString(): String = this.code
}
