package ellazo

import android.graphics.Typeface
import de.talnolor.ui.view.LocationView
import de.talnolor.utils.setVisible

/**
 * Kind 1: a location cell's set-up for the view model it was just given (LocationView.setViewModel
 * posts it to the UI thread): the title's style and lines, the products of a selectable station,
 * the next arrow of an expandable item, the divider's colour resource (none for 0) and the distance.
 */
class LocationViewInitAction(private val kind: Int, private val target: Any) : Runnable {

    override fun run() {
        when (kind) {
            1 -> {
                val view = target as LocationView
                val item = view.viewModel ?: return
                // A plain item keeps the typeface the cell's attributes gave.
                if (item.getTypeface() != Typeface.DEFAULT) view.titleView.typeface = item.getTypeface()
                view.titleView.maxLines = item.lineCount
                view.productsView.setLocation(if (item.isSelectable) item.location else null)
                view.productsView.setVisible(item.isSelectable)
                view.nextIconView.setVisible(item.isExpandable)
                view.bottomDivider.setBackgroundResource(item.dividerColor)
                view.updateLocationDisplay()
            }
        }
    }
}
