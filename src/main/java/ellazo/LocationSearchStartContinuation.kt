/*
 * When invoked, requests a route from the params' start to the chosen location, and returns
 * without doing anything when start is null.
 */
package ellazo

import de.talnolor.data.Location
import kotlinx.coroutines.CoroutineScope
import kotlin.Unit

internal class LocationSearchStartContinuation(
    private val location: Location,
    private val params: RequestParams2,
    private val screen: DialRequestScreen
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        screen.requestRoute(params.start ?: return, location)
    }
}
