package ellazo

import kotlin.jvm.internal.Lambda
import kotlin.Pair

/**
 * Always returns a pair; the provider side (the order's merchant) is null without an order.
 */
object ItemPairBuilder : Lambda<Any?>(2),
	Function2<Any?, Any?, Any?> {
	override fun invoke(p1: Any?, p2: Any?): Any? {
		val order = p1 as Order?
		val state = p2 as UsageState?
		return Pair<Any?, Any?>(
			order?.orderData?.primaryMerchant,
			state
		)
	}
}
