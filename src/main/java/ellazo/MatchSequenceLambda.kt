/*
 * On each call, finds the first regex match at or after startIndex, or null when there is none.
 */
package ellazo

class MatchSequenceLambda(private val pattern: Regex, private val input: CharSequence, private val startIndex: Int) :
    Function0<MatchResult?> {
    override fun invoke(): MatchResult? {
        return with(pattern.nativePattern.matcher(input)) {
            if (!find(startIndex)) null else MatcherMatchResult(this, input)
        }
    }
}
