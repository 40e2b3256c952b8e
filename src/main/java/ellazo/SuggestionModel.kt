package ellazo

/**
 * What [WordSuggestionUpdater] keeps its words in: each word's weight (how often it was read lately), the
 * weight from which a word is offered, the highest weight, and the list that offers the words.
 */
interface SuggestionModel {
    var wordWeights: Map<String, Int>
    val suggestionThreshold: Int
    val maxWeight: Int
    val suggestionAdapter: ItemListAdapter?
}
