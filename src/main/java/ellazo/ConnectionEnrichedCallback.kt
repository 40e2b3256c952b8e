package ellazo

import de.talnolor.data.GisData
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen
import kotlin.Unit

/**
 * The connection details' map after the connection's routes were enriched (enrichAsync): the map
 * draws the connection anew with them, while it is still shown.
 */
class ConnectionEnrichedCallback(
    private val screen: ConnectionDetailsScreen,
    private val connection: Connection
) : (List<Result<GisData>>) -> Unit {
    override fun invoke(results: List<Result<GisData>>) {
        if (screen.mapViewModel != null) {
            screen.updateMapConnection(connection)
        }
    }
}
