/*
 * Moves from one regex match to the next, or null when none is left.
 */
package ellazo

object MatchResultNextFunction : (MatchResult) -> MatchResult? {
    override fun invoke(node: MatchResult): MatchResult? {
        return node.next()
    }
}
