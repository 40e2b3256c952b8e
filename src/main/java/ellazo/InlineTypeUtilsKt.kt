/*
 * Lists the serial descriptors that count as inlinable value types, namely the four unsigned
 * integer types.
 */
package ellazo

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlin.UShort

/**
 * Helper identifying all value-class-candidates which may be inlined.
 */
val INLINE_TYPES: Set<SerialDescriptor> =
    setOf(
        UInt.serializer().descriptor,
        ULong.serializer().descriptor,
        UByte.serializer().descriptor,
        UShort.serializer().descriptor
    )

/**
 * True only when the descriptor is inline and also equals one of the four unsigned descriptors, so
 * other inline value classes give false.
 */
internal val SerialDescriptor.isInlineType: Boolean
    get() = isInline && this in INLINE_TYPES
