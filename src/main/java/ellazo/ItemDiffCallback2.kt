/*
 * Lets DiffUtil match entries by their item's id and rebind them only when the entries are not
 * equal.
 */
package ellazo

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback2: DiffUtil.ItemCallback<ListEntry>() {
    override fun areItemsTheSame(oldItem: ListEntry, newItem: ListEntry) = oldItem.item.id == newItem.item.id

    override fun areContentsTheSame(oldItem: ListEntry, newItem: ListEntry) = oldItem == newItem
}
