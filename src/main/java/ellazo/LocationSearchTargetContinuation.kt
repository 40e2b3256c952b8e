/*
 * When invoked, requests a route from the chosen location to the params' target, passing that
 * target on unchanged.
 */
package ellazo

import de.talnolor.data.Location
import kotlinx.coroutines.CoroutineScope
import kotlin.Unit

internal class LocationSearchTargetContinuation(
    private val location: Location,
    private val params: RequestParams2,
    private val screen: DialRequestScreen
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        screen.requestRoute(location, params.target)
    }
}
