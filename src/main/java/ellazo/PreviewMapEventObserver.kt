package ellazo

import androidx.lifecycle.Observer
import de.talnolor.ui.view.ProductLineView

/**
 * Kind 2: a tap on a section's preview map (the map view model's `clickEvent`, observed by
 * `ProductLineView.showPreviewMap`) goes to the line view's preview map click listener.
 */
class PreviewMapEventObserver(private val kind: Int, private val target: Any) : Observer<kotlin.Unit> {
    override fun onChanged(value: kotlin.Unit) {
        when (kind) {
            2 -> {
                val view = target as ProductLineView
                view.previewMapClickListener?.onClick(view)
            }
        }
    }
}
