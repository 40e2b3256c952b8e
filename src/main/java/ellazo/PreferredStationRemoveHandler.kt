package ellazo

import kotlin.Unit

/**
 * Removes the preferred station of the tapped row from the favourite editor's candidate; a row
 * that is gone (no position) or past the list changes nothing.
 */
class PreferredStationRemoveHandler(private val dialog: FavoriteLocationDialog) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val mutable = dialog.viewModel.mutableCandidate
        val candidate = mutable.value ?: return
        if (position !in candidate.preferredStations.indices) return
        mutable.value = candidate.copy(preferredStations = candidate.preferredStations.filterIndexed { i, _ -> i != position })
    }
}
