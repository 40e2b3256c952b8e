package ellazo

import android.view.View

/**
 * kind selects the cast applied to target: 0 means a no-argument function, anything else a
 * PushListAdapter.ViewHolder.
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
                val holder = target as PushListAdapter.ViewHolder
                val adapter = holder.outer
                // Uses the holder's current bindingAdapterPosition, so the item id reflects the
                // row at click time.
                adapter.itemClickListener.onItemClick(adapter.getItem(holder.bindingAdapterPosition).id)
            }
        }
    }
}
