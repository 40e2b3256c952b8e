package ellazo

import android.content.Context
import de.talnolor.data.history.SmartLocationCandidate
import de.talnolor.ui.takemethere.view.TakeMeThereItemView

/**
 * The take-me-there bar's edit listener: a long-pressed favourite opens the favourite editor.
 */
class TakeMeThereHelper(private val context: Context) : TakeMeThereItemView.EditItemClickListener {
    override fun onEditItemClick(item: SmartLocationCandidate) {
        item.showSmartLocationDialog(context)
    }
}
