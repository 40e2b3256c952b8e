/*
 * On click, swaps the current params' locations and posts them; null params are skipped.
 */
package ellazo

import android.view.View
import kotlin.Unit

class LocationSwapHandler(val presenter: ViaViewModel) : (View) -> Unit {
    override fun invoke(view: View) {
        presenter.mutableParams.value?.apply { swapLocations() }?.let(presenter::postParams)
    }

}
