/*
 * Watches nullable request parameters and copies their anti-via entries into the via list view,
 * setting each slot's text and delete button.
 */
package ellazo

import android.view.View
import androidx.lifecycle.Observer
import de.talnolor.ui.view.ViaListView

class AntiViaObserver(val adapter: OptionsAdapter, val viaListView: ViaListView?) :
    Observer<Any?> {
    override fun onChanged(t: Any?) {
        val parcelable = t as RequestParams2?
        val viaViewHolder = viaListView
        // Nothing happens when the value or the view is null. Only the first getAntiViaCount slots
        // are updated, and an empty slot gets null text and a hidden delete button.
        if (parcelable != null && viaViewHolder != null) {
            val viaVisible = FeatureFlags.instance.getAntiViaCount()
            for (i in 0 until viaVisible) {
                val hasAntiVia = parcelable.getAntiVia(i) != null
                viaViewHolder.setViaInputText(i, if (hasAntiVia) parcelable.getAntiVia(i)!!.name else null)
                viaViewHolder.setViaDeleteVisibility(i, if (hasAntiVia) View.VISIBLE else View.GONE)
            }
        }
    }
}
