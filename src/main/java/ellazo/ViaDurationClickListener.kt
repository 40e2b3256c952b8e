/*
 * A click handler for a via's duration popup: it sets that via's duration to 0 in the current
 * params, posts them back when present, and dismisses the popup.
 */
package ellazo

import android.view.View
import android.widget.PopupWindow

internal class ViaDurationClickListener(
        private val viaEditViewModel: ViaViewModel,
        private val viaIndex: Int,
        private val popup: PopupWindow
) : View.OnClickListener {

    override fun onClick(view: View) {
        val params = viaEditViewModel.params.value?.apply {
            setViaDuration(viaIndex, 0)
        }
        if (params != null) {
            viaEditViewModel.postParams(params)
        }
        popup.dismiss()
    }
}
