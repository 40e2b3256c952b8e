/*
 * Exposes a receiver's _combinedCount as a bound, writable property reference.
 */
package ellazo

import kotlin.reflect.KMutableProperty0

inline fun CombinedCountProperty(receiver: ConnectionData): KMutableProperty0<Int> = receiver::_combinedCount
