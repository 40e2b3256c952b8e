/*
 * Exposes a receiver's _surcharge as a bound, writable property reference.
 */
package ellazo

import kotlin.reflect.KMutableProperty0

inline fun SurchargeProperty(receiver: ContextProduct): KMutableProperty0<String> = receiver::_surcharge
