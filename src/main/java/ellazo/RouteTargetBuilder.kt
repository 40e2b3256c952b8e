/*
 * Builds provider info for an order's first item from its detail's provider and the route pair's
 * two ends, cast to geo locations. It returns null when the order, item, detail or provider is
 * missing.
 */
package ellazo

import kotlin.jvm.internal.Lambda
import kotlin.Pair

object RouteTargetBuilder : Lambda<Any?>(2),
	Function2<Any?, Any?, Any?> {
	override fun invoke(p1: Any?, p2: Any?): Any? {
		val order = p1 as Order?
		val route = p2 as Pair<*, *>?
		return (
			order?.let {
				ListUtils.firstOrNull(
					it.details.items
				)
					?.let { item ->
						item.getDetail()
							?.provider
							?.let { provider ->
								BookingViewModel.ProviderInfo(
									provider,
									(route
										?.first as GeoLocation?),
									(route?.second as GeoLocation?)
								)
							}
					}
			}
			)
	}
}
