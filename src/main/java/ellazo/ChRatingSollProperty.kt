/*
 * Delegates every get and set to the receiver's _chRatingSoll property.
 */
package ellazo

import kotlin.reflect.KMutableProperty0

internal class ChRatingSollProperty(receiver: SegmentHolder) : KMutableProperty0<Int> by receiver::_chRatingSoll
