package ellazo

import de.talnolor.data.history.SmartLocationCandidate
import de.talnolor.ui.takemethere.view.TakeMeThereItemView
import de.talnolor.ui.takemethere.view.TakeMeThereView

/**
 * The bar's edit listener on each of its items: hands a long-pressed item to the listener set on the bar.
 */
class EditItemClickHandler(private val view: TakeMeThereView) : TakeMeThereItemView.EditItemClickListener {
    override fun onEditItemClick(item: SmartLocationCandidate) {
        view.itemClickListener?.onEditItemClick(item)
    }
}
