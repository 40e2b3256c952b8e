/*
 * Delegates get and set of the nullable _prio property to the receiver.
 */
package ellazo

import kotlin.reflect.KMutableProperty0

internal class PrioProperty(receiver: ImpactHolder) : KMutableProperty0<Int?> by receiver::_prio
