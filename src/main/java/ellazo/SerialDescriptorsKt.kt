package ellazo

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlin.reflect.KClass

/**
 * Returns the [KClass] held by a [ContextDescriptor], looking through [WrappedDescriptor]s.
 * For any other descriptor this returns `null`.
 *
 * @see ContextDescriptor
 */
fun SerialDescriptor.toKClass(): KClass<*>? = when (this) {
    is ContextDescriptor -> kClass
    is WrappedDescriptor -> original.toKClass()
    else -> null
}
