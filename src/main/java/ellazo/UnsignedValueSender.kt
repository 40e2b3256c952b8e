/*
 * Writes each encoded integer type into the session under key as unsigned decimal text wrapped in
 * PrettyText, so encodeByte(-1) stores "255" and encodeInt(-1) stores "4294967295".
 */
package ellazo

class UnsignedValueSender(
    private val session: ConnectionSession,
    val key: String
) : Message2() {
    override val serviceLocator = session.startInput.serviceLocator

    fun send(s: String) {
        val text = PrettyText(s, false, null)
        session.putElement(key, text)
    }

    override fun encodeInt(i: Int) = send(i.toUInt().toString())
    override fun encodeLong(l: Long) = send(l.toULong().toString())
    override fun encodeByte(b: Byte) = send(b.toUByte().toString())
    override fun encodeShort(s: Short) = send(s.toUShort().toString())
}
