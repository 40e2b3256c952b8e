/*
 * Value writer that prints byte, short, int and long values as unsigned decimal text. When the
 * unsigned flag is set, each value is printed in quotes.
 */
package ellazo

class UnsignedValueWriter(
    writer: OutputWriter,
    val unsigned: Boolean
) : ValueWriter(writer) {

    override fun writeUnsignedByte(b: Byte) {
        if (unsigned)
            // toUByte reads the byte's bits as unsigned, so byte -1 prints as 255.
            printQuoted(b.toUByte().toString())
        else
            print(b.toUByte().toString())
    }

    override fun writeUnsignedInt(i: Int) {
        if (unsigned)
            // Integer.toUnsignedString treats the bits as unsigned, so -1 prints as 4294967295.
            printQuoted(Integer.toUnsignedString(i))
        else
            print(Integer.toUnsignedString(i))
    }

    override fun writeUnsignedLong(l: Long) {
        if (unsigned)
            printQuoted(java.lang.Long.toUnsignedString(l))
        else
            print(java.lang.Long.toUnsignedString(l))
    }

    override fun writeUnsignedShort(s: Short) {
        if (unsigned)
            printQuoted(s.toUShort().toString())
        else
            print(s.toUShort().toString())
    }
}
