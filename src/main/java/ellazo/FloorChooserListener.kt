package ellazo

import de.talnolor.data.DataView
import de.talnolor.map.screen.MapScreen
import de.talnolor.maps.floorchooser.FloorChooserView

/**
 * The map screen's answer to a floor picked in its floor chooser: the map shows that floor's tiles
 * instead of the floor picked before (the step IndoorLayerController.setActiveFloor takes).
 */
class FloorChooserListener(private val screen: MapScreen) : FloorChooserView.OnFloorSelectedListener {
    private var floorLayer: IndoorFloorLayer? = null

    override fun onFloorSelected(entry: DataView) {
        floorLayer?.let { screen.mapComponent.removeLayer(it) }
        floorLayer = IndoorFloorLayer(entry, screen.requireContext()).also { screen.mapComponent.addLayer(it) }
    }
}
