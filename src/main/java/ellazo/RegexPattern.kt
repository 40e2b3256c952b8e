/*
 * Holds a regex fragment and its group count; asGroup wraps the fragment in one more capturing
 * group.
 */
package ellazo

class RegexPattern(
    groupCount: Int = 0,
    regexRaw: String,
    asGroup: Boolean = false
) {
    val pattern = if (asGroup) "($regexRaw)" else regexRaw
    val groupCount = if (asGroup) groupCount + 1 else groupCount

}
