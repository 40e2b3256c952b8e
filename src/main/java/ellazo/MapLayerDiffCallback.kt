package ellazo

import androidx.recyclerview.widget.DiffUtil
import de.talnolor.maps.view.MapLayerSettingModel

/** A layer row stays the same row while its key does; it is redrawn when anything else changes. */
object MapLayerDiffCallback : DiffUtil.ItemCallback<MapLayerSettingModel>() {
    override fun areItemsTheSame(oldItem: MapLayerSettingModel, newItem: MapLayerSettingModel): Boolean =
        oldItem.key == newItem.key

    override fun areContentsTheSame(oldItem: MapLayerSettingModel, newItem: MapLayerSettingModel): Boolean =
        oldItem == newItem
}
