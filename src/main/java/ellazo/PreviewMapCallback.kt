package ellazo

import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.data.MapData
import de.talnolor.ui.view.ProductLineView

/**
 * The map data of the connection that a section's preview map (`ProductLineView.showPreviewMap`)
 * drew: the small map shows it whole. The data itself is kept.
 */
class PreviewMapCallback(view: ProductLineView, private val viewModel: MapViewModel) : (MapData) -> MapData {
    override fun invoke(mapData: MapData): MapData {
        viewModel.zoom(mapData)
        return mapData
    }
}
