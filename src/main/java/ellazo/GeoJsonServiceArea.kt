/*
 * Builds one GeoJSON feature for a map service area from its constructor input. While attached, it
 * feeds map updates through ServiceAreaCollector so matching areas load into the view model.
 * attach starts a coroutine in the view model's scope and keeps its job. detach cancels that job
 * and loads an empty list, clearing the area.
 */
package ellazo

import android.content.Context
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.pojo.GeoFeature
import de.talnolor.utils.getHciVersionCode
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Service area shown on the map from a GeoJSON feature.
 */
class GeoJsonServiceArea(
    private val context: Context,
    urlTemplate: String?,
    colorString: String?
) :
    ServiceArea {
    private val feature: GeoFeature?
    private var attachedJob: Job? = null

    /**
     * A version code of exactly 1.66 counts as newer. A missing string leaves feature null, which
     * makes attach a no-op.
     */
    init {
        // Newer HCI versions use colorString, older ones urlTemplate
        feature = if (getHciVersionCode() >= 1.66) {
            if (colorString != null) GeoFeature(
                colorString,
                colorString,
                null
            ) else null
        } else if (urlTemplate != null) {
            GeoFeature(urlTemplate, null, urlTemplate)
        } else {
            null
        }
    }

    override fun attach(viewModel: MapViewModel) {
        if (feature == null) {
            return
        }
        attachedJob = viewModel.viewModelScope.launch {
            val updates = FlowAdapters.toFlow(viewModel.mapUpdates)
            val applyServiceArea = FlowCollector<List<GeoJsonObject>> { serviceAreas ->
                launch {
                    loadServiceArea(viewModel, serviceAreas)
                }
            }
            updates.collect(ServiceAreaCollector(ForwardingCollector(applyServiceArea), feature, this@GeoJsonServiceArea))
        }
    }

    override fun detach(viewModel: MapViewModel) {
        if (attachedJob == null) {
            return
        }
        attachedJob!!.cancel()
        viewModel.viewModelScope.launch {
            loadServiceArea(viewModel, emptyList<GeoJsonObject>())
        }
    }
}
