package ellazo

import kotlin.Unit

/**
 * The favourite editor's name field: each edit becomes the candidate's alias.
 */
class FavoriteNameChangeHandler(private val dialog: FavoriteLocationDialog) : (String?) -> Unit {
    override fun invoke(alias: String?) {
        dialog.viewModel.setAlias(alias)
    }
}
