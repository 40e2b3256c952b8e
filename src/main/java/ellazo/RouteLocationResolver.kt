/*
 * Picks a route start and end pair from a usage state, booking properties and a location
 * candidate.
 */
package ellazo

import kotlin.jvm.internal.Lambda
import kotlin.Pair

object RouteLocationResolver : Lambda<Any?>(3),
	Function3<Any?, Any?, Any?, Any?> {
	override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
		val state = p1 as UsageState?
		val properties = p2 as BookingPropertiesBase?
		val location = p3 as LocationCandidate?
		val result: Pair<*, *>?
		// Route endpoints come from the location candidate first, then from the booking properties
		if (location is GefosOfferRequestProperties) {
			val route = Pair<Any?, Any?>(
				location.start,
				location.end
			)
			// An offer-request candidate counts only outside the default state; in the default
			// state the result is null, and the booking properties are ignored.
			if (!UsageStateUtils.isDefault(state)) {
				result = route
			} else {
				result = null
			}
		} else {
			// Outside the default state, a coordinate candidate gives a start point with no end.
			if ((
				(!UsageStateUtils.isDefault(state))
					&& (location is CoordinatesLocation))
				) {
				result = Pair(
					GeoLocation(
						location.latitude,
						location.longitude
					),
					null
				)
			} else {
				// Otherwise the booking's start and end are used, or null without properties.
				result = if ((properties != null)) Pair(
					properties.getStart(),
					properties.getEnd()
				) else null
			}
		}
		return result
	}
}
