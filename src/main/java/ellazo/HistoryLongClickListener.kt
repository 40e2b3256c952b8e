package ellazo

import android.view.View
import de.talnolor.ui.history.view.HistoryItemView

/**
 * A long-pressed history row deletes its item, as a swipe does, where the row allows deletion.
 */
class HistoryLongClickListener(private val view: HistoryItemView<*>) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        if (!view.deleteAllowed) {
            return false
        }
        view.onDelete()
        return true
    }
}
