/*
 * RecyclerView adapter that shows one checkbox row per map layer setting and reports taps through
 * the callback given to its constructor. List updates are diffed by MapLayerDiffCallback. Each
 * view holder remembers the model it last bound and, on click, passes that model and the
 * checkbox's new checked state to the callback.
 */
package ellazo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.map.R
import de.talnolor.maps.view.MapLayerSettingModel
import de.talnolor.ui.view.ProductCheckBox
import de.talnolor.utils.Bindable
import kotlin.Unit

internal class MapLayerAdapter(
    private val onCheckedChange: (MapLayerSettingModel, Boolean) -> Unit
) : ListAdapter<MapLayerSettingModel, MapLayerAdapter.MapLayerViewHolder>(MapLayerDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MapLayerViewHolder {
        val itemView = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.haf_view_map_layer_select_item, parent, false)
        return MapLayerViewHolder(onCheckedChange, itemView)
    }

    override fun onBindViewHolder(holder: MapLayerViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    internal class MapLayerViewHolder(
        onCheckedChange: (MapLayerSettingModel, Boolean) -> Unit,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView),
        Bindable<MapLayerSettingModel> {

        /**
         * Created lazily on first bind, so the click listener is set once per holder; it reads
         * content at click time, so a recycled holder reports the model it currently shows, and a
         * click before any bind is ignored.
         */
        private val productCheckBox: ProductCheckBox by lazy {
            itemView.findViewById<ProductCheckBox>(R.id.check_map_overlay_layer_select).apply {
                setOnClickListener {
                    content?.let {
                        onCheckedChange(it, isChecked)
                    }
                }
            }
        }

        init {
            // Makes the product icon a square of haf_map_toggle_icon_size; the params are assigned
            // back so the view picks up the new size.
            itemView.findViewById<View>(R.id.image_product_icon).apply {
                val layoutParams = this.layoutParams

                itemView.context.resources.getDimensionPixelSize(R.dimen.haf_map_toggle_icon_size).also {
                    layoutParams.height = it
                    layoutParams.width = it
                }

                this.layoutParams = layoutParams
            }
        }

        var content: MapLayerSettingModel? = null

        override fun bind(content: MapLayerSettingModel) {
            // Set before the checkbox update, so a click pairs with this model; setting isChecked
            // in code does not fire the click listener.
            this.content = content
            productCheckBox.apply {
                setProductIcon(content.iconRes)
                setText(content.labelRes)
                isChecked = content.isChecked
            }
        }

    }
}
