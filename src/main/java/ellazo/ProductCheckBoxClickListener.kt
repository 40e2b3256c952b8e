/*
 * Forwards a checkbox click to onCheckedChange with the holder's current content and the box's
 * checked state, both read at click time.
 */
package ellazo

import android.view.View
import de.talnolor.ui.view.ProductCheckBox
import kotlin.Unit

private class ProductCheckBoxClickListener(
  private val onCheckedChange: (ListItem, Boolean) -> Unit,
  private val holder: MapLayerAdapter.MapLayerViewHolder,
  private val checkBox: ProductCheckBox
) : View.OnClickListener {

    override fun onClick(v: View) {
        onCheckedChange(holder.currentContent, checkBox.isChecked)
    }
}
