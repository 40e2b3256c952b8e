/*
 * For kind 0, a click copies the clicked history entry's item into that entry's input field;
 * otherwise it finishes the via edit screen with its result.
 */
package ellazo

import android.view.View
import de.talnolor.ui.planner.screen.ViaEditScreen

// kind 0: history entry row holder, any other kind: via edit screen
class ViaClickListener2(val kind: Int, val target: Any?) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val holder: ItemListAdapter.ItemViewHolder = target as HistoryListAdapter.EntryViewHolder
                // Rows whose value is not a HistoryEntry ignore the click.
                if (holder.value is HistoryEntry) {
                    val entry = holder.value as HistoryEntry
                    entry.inputField?.setEntry(entry.item)
                }
            }
            else -> {
                val screen = target as ViaEditScreen
                screen.finishWithResult()
            }
        }
    }
}
