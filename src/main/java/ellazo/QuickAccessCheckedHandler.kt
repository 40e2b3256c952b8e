package ellazo

import kotlin.Unit

/**
 * The favourite editor's quick access switch: on or off for the candidate.
 */
class QuickAccessCheckedHandler(private val dialog: FavoriteLocationDialog) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        dialog.viewModel.setQuickAccess(checked)
    }
}
