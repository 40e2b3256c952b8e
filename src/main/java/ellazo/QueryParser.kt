/*
 * Splits a raw query string on '&' into name and value parameters, trimming whitespace around
 * names and values. parseQuery scans the string once, remembering where each segment starts and
 * where its first '=' is. It hands each segment to parseParam, which uses trimEnd to strip
 * trailing whitespace and adds the result to a builder.
 */
package ellazo

internal object QueryParser {
    @JvmStatic
    public fun parseQuery(query: String): QueryParameters {
        // An empty query returns EmptyParameters without creating a buffer.
        if (StringSplitter.lastIndex(query) < 0) {
            return EmptyParameters
        }
        val params = BufferFactory.createDefaultBuffer()
        val lastIndex = StringSplitter.lastIndex(query)
        var start = 0
        var paramKeyIndex = -1
        var paramCount = 0
        var index = 0
        // at most 1000 parameters are parsed, the rest of the query is ignored
        while (index <= lastIndex && paramCount != 1000) {
            val charAt = query[index]
            if (charAt == '&') {
                QueryParser.parseParam(params, query, start, paramKeyIndex, index, false)
                start = index + 1
                paramCount++
                paramKeyIndex = -1
            } else if (charAt == '=' && paramKeyIndex == -1) {
                // Only the first '=' in a segment is recorded, so a=b=c gives the name a and the
                // value b=c.
                paramKeyIndex = index
            }
            if (index == lastIndex) {
                break
            }
            index++
        }
        // The final segment after the last '&' is parsed unless the 1000 limit was reached.
        // Example: a=1&b yields a=1, then b with no values.
        if (paramCount != 1000) {
            // decode is false here, so names and values are kept as raw substrings.
            QueryParser.parseParam(params, query, start, paramKeyIndex, query.length, false)
        }
        return QueryParametersImpl(params.values)
    }

    @JvmStatic
    public fun parseParam(params: QueryParametersBuilder, text: String, start: Int, equalsIndex: Int, end: Int, decode: Boolean) {
        // A segment without '=' becomes a name with an empty value list, and a whitespace-only
        // segment adds nothing.
        if (equalsIndex == -1) {
            var nameStart = start
            while (nameStart < end && ProductRadix.isWhitespace(text[nameStart])) {
                nameStart += 1
            }
            val nameEnd = QueryParser.trimEnd(nameStart, end, text)
            if (nameEnd > nameStart) {
                val s1 = if (decode) UrlCodec.decodeComponent(text, nameStart, nameEnd, false, 12) else text.substring(nameStart, nameEnd)
                params.appendAll(s1, emptyList())
            }
            return
        }

        var nameStart = start
        while (nameStart < equalsIndex && ProductRadix.isWhitespace(text[nameStart])) {
            nameStart += 1
        }
        val nameEnd = QueryParser.trimEnd(nameStart, equalsIndex, text)

        // An empty name drops the whole pair, so =x is ignored, while a= yields the name a with an
        // empty value.
        if (nameEnd > nameStart) {
            val s1 = if (decode) UrlCodec.decodeComponent(text, nameStart, nameEnd, false, 12) else text.substring(nameStart, nameEnd)
            var valueStart = equalsIndex + 1
            while (valueStart < end && ProductRadix.isWhitespace(text[valueStart])) {
                valueStart += 1
            }
            val valueEnd = QueryParser.trimEnd(valueStart, end, text)
            val s2 = if (decode) UrlCodec.decodeComponent(text, valueStart, valueEnd, true, 8) else text.substring(valueStart, valueEnd)
            params.append(s1, s2)
        }
    }

    @JvmStatic
    public fun trimEnd(start: Int, end: Int, sequence: CharSequence): Int {
        var index = end
        while (index > start && ProductRadix.isWhitespace(sequence[index - 1])) {
            index -= 1
        }
        return index
    }
}
