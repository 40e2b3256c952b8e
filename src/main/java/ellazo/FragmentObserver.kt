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
                    fragment.setupAdapter()
                }
                fragment.refreshContent()
            }
        }
    }
}
