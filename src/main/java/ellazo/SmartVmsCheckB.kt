package ellazo

import kotlin.reflect.KMutableProperty0

/**
 * the scheduled arrival's seconds offset of a JourneyStop (arrivalSecOffsetScheduled), which only the SMARTVMS extensions send.
 */
internal class SmartVmsCheckB(receiver: JourneyStop) : KMutableProperty0<Int> by receiver::arrivalSecOffsetScheduled
