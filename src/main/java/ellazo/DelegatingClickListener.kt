package ellazo

import android.view.View

/**
 * kind selects the cast applied to target: 0 means a no-argument function, anything else a
 * row of the push history (PushHistoryAdapter.ViewHolder).
 */
class DelegatingClickListener(
    val kind: Int,
    val target: Any
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> (target as Function0<*>)()
            else -> {
                // A target of the wrong type for its kind throws ClassCastException on click.
                val holder = target as PushHistoryAdapter.ViewHolder
                val adapter = holder.bindingAdapter as PushHistoryAdapter
                // Uses the holder's current bindingAdapterPosition, so the item reflects the
                // row at click time.
                adapter.getItem(holder.bindingAdapterPosition).source?.let { adapter.clickListener.onItemClick(it) }
            }
        }
    }
}
