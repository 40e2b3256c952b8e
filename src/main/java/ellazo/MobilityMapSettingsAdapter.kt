package ellazo

import android.content.Context
import android.view.View
import android.widget.CheckBox
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.maps.pojo.LiveMapProduct
import de.talnolor.ui.view.CustomListView

/**
 * Rows of the mobility map's settings screen (LiveMapFragment): one switch per live map product that
 * the filter shows, while the live map is on; a switch turns the product on or off in the view model's
 * live map settings. [showHint] holds when a product that is on draws only from a higher zoom level than
 * the map's.
 */
class MobilityMapSettingsAdapter(
    private val context: Context,
    mapConfiguration: MapConfiguration?,
    settings: LiveMapSettings?,
    params: ZoomParams,
    private val viewModel: MapViewModel
) : BaseListAdapter() {

    private val products: List<LiveMapProduct> =
        if (settings?.enabled == true) settings.products.filterNot { it.hiddenInFilter } else emptyList()

    val showHint: Boolean = products.any { it.enabled && it.minZoomlevel > params.zoomLevel }

    override fun getCount(): Int = products.size

    override fun getHeaderView(listView: CustomListView): View? = null

    override fun getView(listView: CustomListView, position: Int): View {
        val product = products[position]
        val nameId = product.nameKey?.let { context.resources.getIdentifier(it, "string", context.packageName) } ?: 0
        return CheckBox(context).apply {
            text = if (nameId != 0) context.getString(nameId) else product.name ?: product.id
            isChecked = product.enabled
            setOnCheckedChangeListener { _, checked ->
                viewModel.setLiveMapProductEnabled(
                    viewModel.liveMapSettings.value?.products?.firstOrNull { it.id == product.id }, checked
                )
            }
        }
    }
}
