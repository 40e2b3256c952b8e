package ellazo

import kotlin.reflect.KMutableProperty0

/**
 * Every get and set goes straight to the receiver's departureSecOffsetReal property.
 */
internal class DSecOffsetRProperty(receiver: JourneyStop) : KMutableProperty0<Int> by receiver::departureSecOffsetReal
