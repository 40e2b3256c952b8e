/*
 * Serializes to6 under the descriptor name kotlin.UInt, writing field b and reading it back with
 * m.
 */
package ellazo

object UIntSerializer : hg3<to6> {
    override val descriptor: ao5 = o71.a("kotlin.UInt", f93.a)

    override fun deserialize(decoder: fh0): to6 = to6(
        decoder.k(descriptor).m()
    )

    override fun serialize(encoder: vv0, value: to6) {
        encoder.F(descriptor).x(value.b)
    }
}
