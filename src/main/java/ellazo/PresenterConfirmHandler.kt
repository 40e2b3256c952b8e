package ellazo

import kotlin.Unit

/**
 * The favourite editor steps aside (its sheet is hidden) while the controller's search or
 * picker is open.
 */
class PresenterConfirmHandler(private val dialog: FavoriteLocationDialog) : () -> Unit {
    override fun invoke() {
        dialog.dialog?.hide()
    }
}
