package ellazo

import kotlin.reflect.KMutableProperty0

/**
 * the real arrival's seconds offset of a JourneyStop (arrivalSecOffsetReal), which only the SMARTVMS extensions send.
 */
internal class SmartVmsCheckA(receiver: JourneyStop) : KMutableProperty0<Int> by receiver::arrivalSecOffsetReal
