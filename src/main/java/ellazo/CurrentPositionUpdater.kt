/*
 * A coroutine body that reads the resolved position, if there is one, and emits it to the LiveData
 * scope; a non-null point is given to the view model's board adapter first.
 */
package ellazo

import androidx.lifecycle.LiveDataScope

import de.talnolor.data.GeoPoint
import de.talnolor.positioning.GeoPositioning

import kotlinx.coroutines.CoroutineScope
import kotlin.Unit

class CurrentPositionUpdater(
    private val scope: LiveDataScope<GeoPoint?>,
    private val positioning: GeoPositioning?,
    private val viewModel: StationTableOverviewViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val point = positioning?.point
        if (point != null) {
            viewModel.boardAdapter.setGeoPoint(point)
        }
        scope.emit(point)
    }
}
