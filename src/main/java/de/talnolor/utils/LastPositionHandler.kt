package de.talnolor.utils

import de.talnolor.positioning.GeoPositioning
import kotlinx.coroutines.CoroutineScope

/**
 * Finishes with the last known position if there is one, otherwise continues with the permission check.
 */
internal class LastPositionHandler(private val resolver: CurrentPositionResolver, private val lastPosition: GeoPositioning?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A cancelled resolver still goes to the permission check, which itself returns early when
        // cancelled.
        if (resolver.cancelled || lastPosition == null) {
            resolver.checkPermissionAndContinue()
            return
        }
        // A known last position skips both the permission request and a new location request.
        val location = resolver.createCurrentPositionLocation(resolver.activity, lastPosition)
        resolver.finishWithResult(location)
    }
}
