package ellazo

import androidx.recyclerview.widget.DiffUtil

/** A map mode row stays the same row while its mode id does; it is redrawn when anything else changes. */
object MapModeDiffCallback : DiffUtil.ItemCallback<MapModeSelectModel>() {
    override fun areItemsTheSame(oldItem: MapModeSelectModel, newItem: MapModeSelectModel): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: MapModeSelectModel, newItem: MapModeSelectModel): Boolean =
        oldItem == newItem
}
