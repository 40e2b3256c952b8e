package ellazo

import de.talnolor.data.GeoRect
import de.talnolor.maps.pojo.GeoFeature
import kotlinx.coroutines.flow.FlowCollector

/**
 * Adapts a stream of map rectangles into a stream of loaded service areas, forwarding each result
 * to the upstream collector.
 */
class ServiceAreaMapFlow<T>(
    private val upstream: FlowCollector<T>,
    private val feature: GeoFeature,
    private val contextHolder: TicketConnectorHolder
) : FlowCollector<GeoRect> {
    // Loads the service area for the visible map rectangle and passes it on
    override suspend fun emit(value: GeoRect) {
        // Only the lower-left and upper-right corners are passed, in that order, so the loader
        // sees the rectangle as two points.
        upstream.emit(ServiceAreaLoader.load(feature, contextHolder.context, listOf(value.lowerLeft, value.upperRight)))
    }
}
