/*
 * Reads JSON directly from an in-memory String for the shared Journey3 reader logic. The read
 * cursor lives in currentPosition, and a cursor of -1 is treated as having no input left.
 * Whitespace skipping, value detection, string reading and token reading all move that cursor
 * through source, while matchKey only peeks ahead and then restores it. Strings without escapes
 * are returned as plain substrings; the first backslash hands reading over to readEscapedString.
 */
package ellazo

/**
 * JSON parser that tokenizes a string.
 *
 * @property source The JSON data to parse.
 */
internal class JsonStringReader(private val source: String) : Journey3()
{
    override val sourceString: CharSequence
        get() = source

    /**
     * Any position at or past the end becomes -1. For example, in a 5-character string, position 5
     * gives -1 and position 4 gives 4.
     */
    override fun indexOrEnd(position: Int): Int = if (position >= source.length) -1 else position

    override fun skipWhitespace(): Int {
        var startIndex: Int = currentPosition
        if (startIndex == -1) {
            return startIndex
        }
        // Stops at the first non-whitespace character. If only whitespace remains, the cursor ends
        // at source.length, which consumeComma compares against.
        while (startIndex < source.length) {
            when (source[startIndex]) {
                ' ', '\n', '\r', '\t' -> startIndex++
                else -> {
                    currentPosition = startIndex
                    return this.currentPosition
                }
            }
        }
        currentPosition = startIndex
        return this.currentPosition
    }

    override fun isValueStart(): Boolean {
        var startIndex = currentPosition
        if (startIndex == -1) {
            return false
        }
        while (startIndex < source.length) {
            val char = source[startIndex]
            when (char) {
                ' ', '\n', '\r', '\t' -> startIndex++
                else -> {
                    currentPosition = startIndex
                    return char.isValueStart2()
                }
            }
        }
        currentPosition = startIndex
        return false
    }

    override fun readString(): String {
        expect('\"')
        val start = currentPosition
        // The closing quote is taken to be the first later quote character. For input like a\"b, a
        // backslash lies before that quote, so the quote may be escaped and readEscapedString
        // takes over from the backslash position.
        val quote = source.indexOf('"', start)
        if (quote == -1) {
            unexpectedToken(1)
        }
        for (i in start until quote) {
            if (source[i] == '\\') {
                return readEscapedString(this.currentPosition, i, source)
            }
        }
        currentPosition = quote + 1
        return source.substring(start, quote)
    }

    override fun readToken(): Byte {
        while (currentPosition != -1 && currentPosition < source.length) {
            val b = source[currentPosition++].toTokenClass()
            if (b != 3.toByte()) {
                return b
            }
        }

        return 10
    }

    /**
     * Looks ahead for [keyToMatch] followed by a value and returns that value; the position is restored afterwards.
     */
    override fun matchKey(keyToMatch: String, strict: Boolean): String? {
        val start = currentPosition
        try {
            if (readToken() != 6.toByte()) {
                return null
            }
            if ((if (strict) readString() else readLenientString()) != keyToMatch) {
                return null
            }
            if (readToken() != 5.toByte()) {
                return null
            }
            return if (strict) readStringValue() else readLenientString()
        } finally {
            // Because this is in finally, every exit restores the cursor, including the null
            // returns and any exception from the string readers.
            currentPosition = start
        }
    }

    override fun expect(c: Char) {
        if (currentPosition == -1) {
            failExpected(c)
        }
        while (currentPosition < source.length) {
            val char = source[currentPosition++]
            // Only the four JSON whitespace characters are skipped. The first other character must
            // equal c; otherwise it has already been consumed when failExpected is called.
            if (char != ' ' && char != '\n' && char != '\r' && char != '\t') {
                if (char == c) {
                    return
                }

                break
            }
        }

        failExpected(c)
    }

    /**
     * Skips leading whitespace and consumes a following comma character.
     * @return `true` if a comma was consumed, `false` if the next non-whitespace character isn't a comma.
     */
    override fun consumeComma(): Boolean {
        val i = skipWhitespace()
        // The length and -1 checks keep source[i] in range when only whitespace, or nothing,
        // remains.
        if (i != source.length && i != -1 && source[i] == ',') {
            currentPosition++
            return true
        }
        return false
    }
}
