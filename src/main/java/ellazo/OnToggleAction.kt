/*
 * Forwards a toggle's new on/off state to the owning dialog's view model.
 */
package ellazo

import kotlin.Unit

class OnToggleAction(private val owner: FavoriteLocationDialog) : (Boolean) -> Unit {
  override fun invoke(fromPrivate: Boolean) {
    owner.viewModel.setEnabled(fromPrivate)
  }
}
