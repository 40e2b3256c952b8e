/*
 * Exposes a char array as a CharSequence, with length starting at the array size.
 */
package ellazo

class CharArrayCharSequence(private val buffer: CharArray) : CharSequence {

    override var length = buffer.size

    override fun get(index: Int): Char {
        return buffer[index]
    }

    override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
        // An endIndex past length is cut to length: subSequence(2, 50) on 10 chars passes 10.
        return StringUtils2.charsToString(buffer, startIndex, endIndex.coerceAtMost(length))
    }

    override fun toString(): String {
        return subSequence(0, length).toString()
    }

}
