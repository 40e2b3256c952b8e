/*
 * Data holder pairing a string with an IntRange, compared and copied by value.
 */
package ellazo

import kotlin.ranges.IntRange

internal data class MatchGroup(
    val value: String,
    val range: IntRange,
)
