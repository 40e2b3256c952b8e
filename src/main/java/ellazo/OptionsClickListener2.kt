/*
 * On click, opens options for the presenter's current locations in a coroutine on its owner's
 * lifecycle scope; without a presenter nothing happens.
 */
package ellazo

import android.view.View
import androidx.lifecycle.lifecycleScope

class OptionsClickListener2(private val dialog: FavoriteLocationDialog) : View.OnClickListener
{
    override fun onClick(view: View)
    {
        dialog.presenter?.let { presenter ->
            CoroutineLauncher.launch(presenter.owner.lifecycleScope) {
                presenter.openOptions(presenter.locations.getOrEmpty().toTypedArray())
            }
        }
    }
}
