package ellazo

import kotlin.Unit
import kotlin.Pair

/**
 * Weights live in host.wordWeights and are rebuilt on every call. Words sent in this call are
 * raised by one, and every other word already in the map is lowered by one.
 */
class WordSuggestionUpdater(val host: SuggestionModel) : (List<String>) -> Unit {

    override fun invoke(newQueries: List<String>) {
        // only keep queries that meet minimum length for suggestions
        val filtered = ArrayList<String>()
        newQueries.filterTo(filtered, object : (String) -> Boolean {
            override fun invoke(p1: String): Boolean {
                // Queries shorter than three characters are dropped before any weight changes, so
                // they neither gain weight nor count as sent.
                return p1.length >= 3
            }
        })
        val shouldAddToSuggestionsCount = host.suggestionThreshold
        val wordSuggestionsData = filtered.map(object : (String) -> Pair<String, Int> {

            /**
             * bump the weight for every word in the unsent query and check if one word reached the weight
             * required to be shown standalone in the suggestions
             */
            override fun invoke(it: String): Pair<String, Int> {

                // Line breaks become spaces, so the key is the words joined by single spaces. For
                // example, " Foo\nBar" becomes "foo bar", assuming LowerCaseTrimmer lowercases
                // each word.
                val query = it.trim().replace("\n", " ").split(" ").joinToString(
                    " ",
                    transform = LowerCaseTrimmer
                )
                // The weight is capped at host.maxWeight. For example, with a cap of 10 and a
                // stored weight of 10, the result stays 10 instead of 11.
                val newWeight = java.lang.Math.min((host.wordWeights[query] ?: 0) + 1, host.maxWeight)

                // once the weight reaches the threshold, append the query to the suggestions
                // so it is shown standalone
                if (newWeight == shouldAddToSuggestionsCount) {
                    // The insert is skipped when there is no adapter. The duplicate check keeps a
                    // query from being listed twice.
                    val size = host.suggestionAdapter?.itemCount
                    if (size != null) {
                        val wordSuggestions2 = host.suggestionAdapter
                        if (wordSuggestions2 != null && wordSuggestions2.items.indexOf(query) == -1) {
                            // The query is appended at the end, and the adapter is told the exact
                            // position it was inserted at.
                            wordSuggestions2.items.add(size, query)
                            wordSuggestions2.notifyItemInserted(size)
                        }
                    }
                }

                return query to newWeight
            }
        }).toMap()

        // get all words in the query cache that were not updated and reduce the weight by one
        val wordSuggestionsData2 = host.wordWeights.keys.filterNot {
            it in wordSuggestionsData
        }.map(object : (String) -> Pair<String, Int> {

            /**
             * reduce the weight of every word left in the cache that was not part of the query
             */
            override fun invoke(it: String): Pair<String, Int> {
                // The weight never goes below zero. A word at zero stays in the map at zero until
                // it is sent again.
                val newWeight = java.lang.Math.max(host.wordWeights.getValue(it) - 1, 0)

                // remove the suggestion once the weight has dropped to five below the threshold
                if (newWeight == (shouldAddToSuggestionsCount - 5)) {
                    val wordSuggestions = host.suggestionAdapter
                    if (wordSuggestions != null) {
                        val indexOfRemovedElement = wordSuggestions.items.indexOf(it)

                        if (indexOfRemovedElement != -1) {
                            wordSuggestions.items.removeAt(indexOfRemovedElement)
                            wordSuggestions.notifyItemRemoved(indexOfRemovedElement)
                        }
                    }
                }

                return it to newWeight
            }
        })


        // If no query passed the filter, only the lowered weights are kept. Otherwise the raised
        // weights come first and the lowered ones follow, in insertion order.
        host.wordWeights = if (!wordSuggestionsData.isEmpty()) {

            // add the reduced weights to the updated ones
            LinkedHashMap(wordSuggestionsData).apply { putAll(wordSuggestionsData2) }
        } else
        // only the reduced weights remain
            wordSuggestionsData2.toMap()
    }
}
