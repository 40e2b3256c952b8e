/*
 * On click, removes the via at the bound position from the view model, then closes the popup.
 */
package ellazo

import android.view.View
import android.widget.PopupWindow

class ViaRemoveClickListener(
    private val viaEditViewModel: ViaViewModel, private val position: Int, private val popup: PopupWindow
) : View.OnClickListener {
    override fun onClick(v: View?) {
        viaEditViewModel.removeVia(position)
        popup.dismiss()
    }
}
