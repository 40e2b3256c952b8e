package ellazo

import de.talnolor.data.GisData
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen
import kotlin.Unit

/**
 * Told when the route data of a connection that the details' map shows has been loaded
 * (`Connection.enrichAsync`): while the map still shows that connection, it is drawn again with
 * its sections' new route data.
 */
class ConnectionEnrichedCallback(
    private val screen: ConnectionDetailsScreen,
    private val connection: Connection
) : (List<Result<GisData>>) -> Unit {
    override fun invoke(results: List<Result<GisData>>) {
        if (screen.mapViewModel != null && screen.mapConnection === connection) {
            screen.updateMapConnection(connection)
        }
    }
}
