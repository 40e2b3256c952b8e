package ellazo

import de.talnolor.map.viewmodel.MapViewModel

/**
 * An area a map shows on top of its content while it is added to the map's view model: a provider's
 * service area (MapConfigLoader.getServiceArea), e.g. a Haiti layer overlay from the map configuration.
 */
interface ServiceArea {
    fun add(mapViewModel: MapViewModel)

    fun remove(mapViewModel: MapViewModel)
}

typealias MapOverlay = ServiceArea
