package ellazo

import androidx.lifecycle.Observer

/**
 * Observes a value for a fragment, chosen by kind: 3 takes a journey details' finished refresh (the
 * view model's journey into the fragment's list).
 */
class FragmentObserver(val kind: Int, val target: Any) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        when (kind) {
            3 -> {
                val fragment = target as JourneyDetailsFragment
                fragment.refreshInProgress = value != true
                if (value == true) {
                    fragment.journey = fragment.detailsViewModel.journey.value ?: fragment.journey
                    // The messages of the first and the last stop and of the journey's stops, as the
                    // connection details show theirs in their header and footer.
                    val stops = fragment.journey?.allStops
                    val containers = MessageContainerProvider.getInstance(fragment.context)
                    fragment.departureStops = NavigationMessageAdapter(fragment.context, containers.getContainer("JourneyDetailsHeader"), stops?.firstOrNull())
                    fragment.arrivalStops = NavigationMessageAdapter(fragment.context, containers.getContainer("JourneyDetailsFooter"), stops?.lastOrNull())
                    fragment.messageAdapter = NavigationMessageAdapter(fragment.context, containers.getContainer("JourneyDetails"), stops)
                    fragment.setupAdapter()
                }
                fragment.refreshContent()
            }
        }
    }
}
