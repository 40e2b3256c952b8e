package ellazo

/**
 * A location search result's first line: the suggestion's title where the query state holds one,
 * else the location's own title, with the query's words in bold.
 */
class TitleFormatter(val formatter: LocationSearchItem) : (CharSequence?, SearchSuggestion?) -> CharSequence? {

    override fun invoke(value: CharSequence?, suggestion: SearchSuggestion?): CharSequence? {
        val text = suggestion?.title ?: value
        return if (text != null) formatter.highlightMatches(text) else null
    }
}
