/*
 * Reads and writes a Short directly through the decoder and encoder, described under the name
 * kotlin.Short.
 */
package ellazo

/**
 * Serializer for kotlin.Short values.
 */
object ShortSerializer : hg3<Short> {
    override val descriptor: ao5 =
        sy4("kotlin.Short", qy4.h.a)

    override fun deserialize(decoder: fh0): Short {
        return decoder.B()
    }

    override fun serialize(encoder: vv0, value: Short) {
        encoder.j(value)
    }
}
