/*
 * Takes the suggestion's subtitle, or the given value when there is none, highlights matches
 * through the location search item, and returns null when both are null.
 */
package ellazo

class SubjectFormatter(val formatter: LocationSearchItem) : (CharSequence?, SearchSuggestion?) -> CharSequence? {

    override fun invoke(value: CharSequence?, suggestion: SearchSuggestion?): CharSequence? {
        val text = suggestion?.subtitle ?: value
        if (text != null)
            return formatter.highlightMatches(text)
        else
            return null
    }

}
