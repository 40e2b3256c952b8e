/*
 * Returns the card at the selected index of the given list, or null when no card comes back or it
 * is not of the expected class.
 */
package ellazo

class CardLookupFunction(private val constants2: Constants2<Card?>) : Function1<List<Card>, Card?> {
    override fun invoke(cards: List<Card>): Card? {
        val card = ListUtils.getOrNull((constants2.selectedIndex.getValue() as Number).toInt(), cards) as Card?
        return if (card != null && constants2.itemClass().isInstance(card)) card else null
    }

}
