package ellazo

import kotlin.jvm.internal.Lambda
import kotlin.Unit

/**
 * Appends a single URL byte to [builder].
 * A space becomes `+` when [plusForSpace] is `true` and `%20` otherwise.
 * Unreserved bytes are appended as they are. Reserved bytes are appended as they are
 * unless [encodeReserved] is `true`. Every other byte is percent-encoded.
 */
class UrlCharEncoder(val plusForSpace: Boolean, val builder: StringBuilder, val encodeReserved: Boolean) : Lambda<Unit>(1), Function1<Byte, Unit> {
    override fun invoke(byte: Byte) {
        // Byte 32 is the ASCII space; it is checked before the unreserved and reserved sets, so a
        // space never reaches the verbatim branch.
        if (byte.toInt() == 32) {
            if (plusForSpace) {
                builder.append('+')
            } else {
                builder.append("%20")
            }
        } else if (byte in UrlCodecs.unreservedBytes
            || !encodeReserved && byte in UrlCodecs.reservedBytes
        ) {
            // Only bytes from the two ASCII sets reach here, so widening the byte to a char gives
            // the same character.
            builder.append(byte.toInt().toChar())
        } else {
            builder.append(UrlCodecs.percentEncode(byte))
        }
    }
}
