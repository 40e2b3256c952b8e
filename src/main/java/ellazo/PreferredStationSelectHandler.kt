package ellazo

import kotlin.Unit

/**
 * Opens the location search for the tapped preferred station row (the add row: the next free
 * one); the result comes back to the controller's search callback with the row as request code.
 * Without a controller nothing happens.
 */
class PreferredStationSelectHandler(private val dialog: FavoriteLocationDialog) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val presenter = dialog.presenter ?: return
        presenter.onConfirm?.invoke()
        presenter.locationSearch.showDialog(ScreenOptions(), null, position)
    }
}
