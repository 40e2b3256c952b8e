/*
 * Handles a fragment result that carries a selected list position.
 */
package ellazo

import android.os.Bundle

import ellazo.vd1

class SelectedPositionListener(private val owner: SelectionOwner): vd1 {

    override fun a(bundle: Bundle, requestKey: String) {
        // A missing key gives -1, so the negative check ignores results without a selection.
        bundle.getInt("RESULT_SELECTED_POSITION", -1).takeIf { it >= 0 }?.let {
            owner.presenter.onItemSelected(owner.dataHolder.items[it])
        }
    }
}
