package ellazo

import kotlin.Unit

/**
 * The favourite editor's sheet shows again once the controller's search or picker is done.
 */
class PresenterDiscardHandler(private val dialog: FavoriteLocationDialog) : () -> Unit {
    override fun invoke() {
        dialog.dialog?.show()
    }
}
