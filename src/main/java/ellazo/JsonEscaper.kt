/*
 * Writes a string as a quoted JSON literal into a StringBuilder, using a table indexed by
 * character code to find escape sequences and copying the unescaped runs between them in bulk.
 */
package ellazo

object JsonEscaper {
    /**
     * The table is sized up to the backslash code, so any higher code or null entry is copied
     * unchanged.
     */
    val ESCAPES: Array<String?> = arrayOfNulls<String?>('\\'.code + 1).apply {
        for (i in 0 .. 31) {
            this[i] = "\\u${hexDigit(i shr 12)}${hexDigit(i shr 8)}${hexDigit(i shr 4)}${hexDigit(i)}"
        }
        this['"'.code] = "\\\""
        this['\\'.code] = "\\\\"
        this['\t'.code] = "\\t"
        this['\b'.code] = "\\b"
        this['\n'.code] = "\\n"
        this['\r'.code] = "\\r"
        this[12] = "\\f"
    }

    /**
     * The flags are 1 for control codes without a short form, otherwise the character written
     * after the backslash, and 0 where no escaping is needed.
     */
    val ESCAPE_FLAGS: ByteArray = ByteArray(93).apply {
        for (i in 0.. 31) {
            this[i] = 1
        }

        this['"'.code] = '"'.code.toByte()
        this['\\'.code] = '\\'.code.toByte()
        this['\t'.code] = 't'.code.toByte()
        this['\b'.code] = 'b'.code.toByte()
        this['\n'.code] = 'n'.code.toByte()
        this['\r'.code] = 'r'.code.toByte()
        this[12] = 'f'.code.toByte()
    }

    fun escapeJson(value: String, output: StringBuilder) {
        output.append('"')

        var lastAppendPos = 0
        for (i in value.indices) {
            val c = value[i]
            if (c.code >= ESCAPES.size || ESCAPES[c.code] == null) {
                // This character does not need to be escaped
                continue
            }

            output.appendRange(value, startIndex = lastAppendPos, endIndex = i)

            output.append(ESCAPES[c.code]!!)
            lastAppendPos = i + 1
        }

        // lastAppendPos stays 0 only when nothing was escaped, so the whole value goes out in one
        // append.
        if (lastAppendPos != 0) {
            output.appendRange(value, startIndex = lastAppendPos, endIndex = value.length)
        } else {
            output.append(value)
        }

        output.append('"')
    }

    fun hexDigit(value: Int): Char {
        val digit = value and 0xF
        return if (digit < 10) '0' + digit
        else 'a' + (digit - 10)
    }
}
