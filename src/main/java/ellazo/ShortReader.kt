/*
 * Reads a short and then a UTF-8 line from the builder's bytes, returning null when fewer than two
 * bytes exist.
 */
package ellazo

fun ConfigData.Builder.readStringAndShort(): StringAndShort? {
    if (bytes.size < 2) return null

    val builder = PacketReader(null)
    val buffer = try {
        builder.writeBytes(bytes)
        builder.build()
    } catch (e: Throwable) {
        builder.close()
        throw e
    }

    val short = buffer.readShort()
    val string = buffer.readUTF8Line()

    return StringAndShort(string, short)
}
