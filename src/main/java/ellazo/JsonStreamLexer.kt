/*
 * Feeds a JSON lexer from a character stream through one reusable char array, refilling the array
 * as reading nears its end. fillBuffer moves the unread tail to the front, then reads until the
 * array is full or the stream ends. ensureHaveChars calls it once 128 or fewer chars remain, and
 * prefetchOrEof calls it when a position runs past the buffered data. The token, key and
 * whitespace scanners all share currentPosition and the buffer length, which shrinks at end of
 * stream.
 */
package ellazo

internal class JsonStreamLexer(private val reader: StreamCharReader, private val buffer: CharArray) : Journey3() {
    /**
     * Refill threshold; it is set to -1 at end of stream, so the check in ensureHaveChars returns
     * early from then on.
     */
    private var maxChunk: Int = 128
    private val charBuffer: CharArrayCharSequence

    init {
        this.charBuffer = CharArrayCharSequence(this.buffer)
        // The first fill starts at offset 0, so data is present before the first token is
        // requested.
        this.fillBuffer(0)
    }

    override fun substring(start: Int, end: Int): String {
        val source = charBuffer
        val min = Math.min(end, source.length)
        return StringUtils2.concatToString(source.chars, start, min)
    }

    override fun tryConsumeComma(): Boolean {
        val i = skipWhitespaces()
        val source = charBuffer
        if (i < source.length && i != -1 && source.chars[i] == ',') {
            currentPosition++
            return true
        }
        return false
    }

    public fun fillBuffer(remaining: Int) {
        val source = charBuffer
        val chars = source.chars
        // Keeps the unread chars by copying the remaining count from currentPosition down to index
        // 0. Example: with length 16384 and position 16300, 84 chars move to the front and reading
        // starts at offset 84.
        if (remaining != 0) {
            val position = this.currentPosition
            System.arraycopy(chars, position, chars, 0, position + remaining - position)
        }
        val limit = source.length
        var offset = remaining
        while (offset != limit) {
            // A read may return fewer chars than asked for, so the loop continues until the array
            // is full or the stream ends.
            val read = reader.read(chars, offset, limit - offset)
            if (read == -1) {
                source.length = Math.min(source.chars.size, offset)
                this.maxChunk = -1
                break
            }
            offset += read
        }
        this.currentPosition = 0
    }

    public fun releaseBuffer() {
        val pool = DefaultSettings.instance
        val chars = buffer
        // Only arrays of 16384 chars go back to the pool; any other size throws before release.
        if (chars.size != 16384) {
            val s = "Inconsistent internal invariant: unexpected array size " + chars.size
            throw IllegalArgumentException(s.toString())
        }
        pool.releaseChars(chars)
    }

    public override fun appendRange(start: Int, end: Int) {
        val chars = charBuffer.chars
        escapedString.append(chars, start, end - start)
    }

    override fun canConsumeValue(): Boolean {
        ensureHaveChars()
        var position = this.currentPosition
        while (true) {
            // prefetchOrEof refills when the position passes the buffered end, so whitespace that
            // spans a refill is skipped as well.
            position = prefetchOrEof(position)
            if (position == -1) {
                break
            }
            val c = charBuffer.chars[position]
            if (c != ' ' && c != '\n' && c != '\r' && c != '\t') {
                this.currentPosition = position
                return Journey3.isValidValueStart(c)
            }
            position++
        }
        // At end of input this stores -1 as the position and reports that no value follows.
        this.currentPosition = position
        return false
    }

    override fun consumeKeyString(): String {
        consumeExpectedChar('\"')
        val start = this.currentPosition
        val source = charBuffer
        val limit = source.length
        val chars = source.chars
        var index = start
        while (true) {
            if (index >= limit) {
                index = -1
                break
            }
            if (chars[index] == '\"') {
                break
            }
            index += 1
        }
        // With no closing quote in the buffer, consumeStringRest continues the key across refills,
        // and failOnToken is called when no input is left at all.
        if (index == -1) {
            val value = prefetchOrEof(start)
            if (value == -1) {
                failOnToken(1.toByte())
            }
            return consumeStringRest(this.currentPosition, value, source)
        }
        var escapeIndex = start
        // A key containing a backslash goes through consumeStringRest from the first backslash,
        // while a plain key is cut out directly. Example: for name" the result is name, with the
        // position just past the quote.
        while (escapeIndex < index) {
            if (chars[escapeIndex] == '\\') {
                return consumeStringRest(this.currentPosition, escapeIndex, source)
            }
            escapeIndex += 1
        }
        this.currentPosition = index + 1
        return substring(start, index)
    }

    public override fun peekLeadingMatchingValue(keyToMatch: String, isLenient: Boolean): String? {
        return null
    }

    override fun consumeNextToken(): Byte {
        ensureHaveChars()
        var position = this.currentPosition
        var next: Int
        while (true) {
            next = prefetchOrEof(position)
            if (next == -1) {
                break
            }
            position = next + 1
            val token = BufferUtils.charToByte(charBuffer.chars[next])
            // Characters that map to token 3 are passed over; at end of input the position becomes
            // -1 and 10 is returned.
            if (token != 3.toByte()) {
                this.currentPosition = position
                return token
            }
        }
        this.currentPosition = next
        return 10
    }

    public override fun ensureHaveChars() {
        val position = this.currentPosition
        val remaining = charBuffer.length - position
        // Before end of stream, a refill happens only when 128 or fewer chars remain past the
        // position.
        if (remaining > this.maxChunk) {
            return
        }
        fillBuffer(remaining)
    }

    override fun source(): CharSequence {
        return charBuffer
    }

    override fun prefetchOrEof(position: Int): Int {
        var result = position
        val source = charBuffer
        if (result < source.length) {
            return result
        }
        this.currentPosition = result
        ensureHaveChars()
        // After a refill the new data starts at 0, so position 0 with a non-empty buffer means
        // more input is available; anything else means end of input.
        if (this.currentPosition == 0 && source.length != 0) {
            result = 0
        } else {
            result = -1
        }
        return result
    }
}
