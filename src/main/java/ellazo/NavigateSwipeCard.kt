/*
 * Sets the page's head text from the card's header, using the navigation progress current when the
 * card arrives.
 */
package ellazo

import android.view.View
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.utils.setText

/** The navigation pager's page for the [TripCard]: the trip's header (its duration). */
class NavigateSwipeCard : CardFragment<TripCard>() {
    override val layoutResId = R.layout.haf_navigate_swipe_card_trip
    override val dataClass = TripCard::class.java

    override fun bindViews(cardContent: View) {
        super.bindViews(cardContent)
        val headText = cardContent.findViewById<TextView>(R.id.text_navigate_card_head)
        // A null card leaves the head as it was; later progress changes alone don't update it.
        cardData().observe(viewLifecycleOwner) { card ->
            if (card != null) headText.setText(card.getHeaderText(card.navigationProgress.value))
        }
    }
}
