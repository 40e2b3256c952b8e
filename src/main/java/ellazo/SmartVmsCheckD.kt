package ellazo

import kotlin.reflect.KMutableProperty0

/**
 * the scheduled departure's seconds offset of a JourneyStop (departureSecOffsetScheduled), which only the SMARTVMS extensions send.
 */
internal class SmartVmsCheckD(receiver: JourneyStop) : KMutableProperty0<Int> by receiver::departureSecOffsetScheduled
