/*
 * Turns a Connection into the list of cards shown during navigation and publishes it through
 * sections. buildSections starts with one trip card and then walks the sections in order. It adds
 * a progress card for each journey section and a navigation card for each IvSection that it keeps.
 * Every card shares the navigationProgress LiveData.
 */
package ellazo

import androidx.lifecycle.ViewModel
import de.talnolor.data.TalnolorDataTypes.IVGisType
import java.util.ArrayList

class NavigationCardsViewModel : ViewModel() {
    fun buildSections(connection: Connection) {
        val cards = ArrayList<Card>()
        cards.add(TripCard(connection, navigationProgress))
        // Sections that are neither JourneyCardData nor IvSection add no card.
        for (i in 0 until connection.getSectionCount()) {
            val section = connection.getSection(i)
            if (section is JourneyCardData) {
                cards.add(
                    JourneyProgressCard(
                        connection, i, navigationProgress
                    )
                )
            } else if (section is IvSection) {
                // Skips a check-in IvSection that is directly followed by an IvSection, and a
                // check-out IvSection that is directly preceded by one. For example, for [journey,
                // IvSection CHECKIN, IvSection of another type], cards are built for the trip, the
                // journey and index 2 only.
                if (!(section.getType() === IVGisType.CHECKIN && i < connection.getSectionCount() - 1 && connection.getSection(
                        (i + 1)
                    ) is IvSection)
                    && !(section.getType() === IVGisType.CHECKOUT && i > 0 && connection.getSection(
                        (i - 1)
                    ) is IvSection)
                ) {
                    cards.add(
                        NavigationCardItem(
                            connection,
                            i,
                            navigationProgress
                        )
                    )
                }
            }
        }
        // Replaces the whole published list, so observers receive one update per call.
        sections.value = cards
    }

    val sections: MutableLiveData<List<Card>> = MutableLiveData(emptyList<Card>())
    /**
     * Refers to the same LiveData object as sections, not to a copy.
     */
    val sectionsLive: MutableLiveData<List<Card>> = sections

    /**
     * Starts with a progress of false, 0, 0 until updated; the cards observe this shared instance.
     */
    val navigationProgress: MutableLiveData<NavigationProgress> = MutableLiveData(NavigationProgress(false, 0, 0))
}
