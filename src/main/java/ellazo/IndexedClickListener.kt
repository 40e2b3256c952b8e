package ellazo

import android.view.View

/**
 * mode selects how target is cast: 0 means an AvatarAdapter, any other value means an
 * OptionsAdapter.
 */
class IndexedClickListener(private val position: Int, private val mode: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val adapter = target as AvatarAdapter
                val oldSelected = adapter.selectedIndex
                adapter.selectedIndex = position
                adapter.notifyItemChanged(position)
                // Both the old and new rows are redrawn so the previous selection is cleared; when
                // they are the same row, it is notified twice.
                adapter.notifyItemChanged(oldSelected)
            }
            else -> {
                val adapter = target as OptionsAdapter
                adapter.viaListener?.onViaSelected(position)
            }
        }
    }
}
