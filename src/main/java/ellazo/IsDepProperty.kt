/*
 * Returns a bound, mutable reference to this holder's _isDep flag.
 */
package ellazo

import kotlin.reflect.KMutableProperty0

fun SegmentHolder.isDepProperty(): KMutableProperty0<Boolean> = this::_isDep
