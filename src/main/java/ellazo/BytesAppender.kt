/*
 * Turns each byte into formatted text and appends it to a shared builder.
 */
package ellazo

import kotlin.Unit

class BytesAppender(private val builder: StringBuilder) : (Byte) -> Unit {
    override fun invoke(value: Byte) {
        builder.append(ByteFormat.format(value))
    }
}
