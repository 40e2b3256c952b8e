/*
 * Parses a date-time string into a GmtDate by walking tokens between delimiters and giving each
 * token to the first still-missing field it fits, tried in the order time, day of month, month,
 * year. Each check runs on a fresh SourceScanner over the token text, while the outer scanner only
 * moves across token boundaries. After the loop, two-digit years are widened, every field is
 * required, ranges are checked, and the parts go to createDate.
 */
package ellazo

object DateParser {
    /**
     * Throws DateParseException at the end of source when value is null, naming the missing field
     * in the message.
     */
    @JvmStatic
    fun requireFound(value: Any?, source: String, what: String) {
        if (value == null) {
            throw DateParseException(source, source.length, "Could not find $what")
        }
    }

    /**
     * The message lambda runs only when condition is false.
     */
    @JvmStatic
    fun requireValid(source: String, condition: Boolean, message: () -> String) {
        if (!condition) {
            throw DateParseException(source, source.length, message())
        }
    }

    @JvmStatic
    fun parse(source: String): GmtDate {
        val s = SourceScanner(source)
        val parts = DateParts()

        s.advanceWhile { TokenCharacters.isDelimiter(it) }

        while (s.position < s.source.length) {
            // Only a token character starts a token
            if (s.matches { TokenCharacters.isTokenChar(it) }) {
                val tokenStart = s.position
                s.advanceWhile { TokenCharacters.isTokenChar(it) }
                val token = s.substring(tokenStart)

                // The labeled run lets each matcher return@handleToken once it claims the token,
                // so one token fills at most one field.
                run handleToken@{
                    // Time is tried while any of the three parts is missing, and the token must
                    // hold H or HH, a colon, M or MM, a colon, then S or SS. A token like 12:30
                    // without seconds falls through and may become day of month 12.
                    if (parts.hours == null || parts.minutes == null || parts.seconds == null) {
                        val ts = SourceScanner(token)
                        val hs = ts.position

                        if (ts.advanceIf { it.isDigit() }) {
                            ts.advanceIf { it.isDigit() }
                            val hours = ts.substring(hs).toInt()

                            if (ts.advanceIf { it == ':' }) {
                                val ms = ts.position
                                if (ts.advanceIf { it.isDigit() }) {
                                    ts.advanceIf { it.isDigit() }
                                    val minutes = ts.substring(ms).toInt()

                                    if (ts.advanceIf { it == ':' }) {
                                        val ss = ts.position
                                        if (ts.advanceIf { it.isDigit() }) {
                                            ts.advanceIf { it.isDigit() }
                                            val seconds = ts.substring(ss).toInt()
                                            // Text after the seconds is not checked, so 08:49:37Z
                                            // and 08:49:37GMT both give 8, 49 and 37.
                                            if (ts.advanceIf { it == 'Z' }) {
                                                ts.advanceWhile { it == '.' }
                                            }

                                            parts.hours = hours
                                            parts.minutes = minutes
                                            parts.seconds = seconds
                                            return@handleToken
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Day of month
                    if (parts.dayOfMonth == null) {
                        val ds = SourceScanner(token)
                        val ns = ds.position

                        // A token starting with one or two digits becomes the day: 06 gives 6 and
                        // 1st gives 1, with a third digit and trailing letters consumed but not
                        // counted.
                        if (ds.advanceIf { it.isUpperCase().not() && it.isDigit() }) {
                            ds.advanceIf { it.isDigit() }
                            val dom = ds.substring(ns).toInt()
                            if (ds.advanceIf { it.isUpperCase().not() && it.isDigit() }) {
                                ds.advanceWhile { it.isLetter() }
                            }

                            parts.dayOfMonth = dom.toInt()
                            return@handleToken
                        }
                    }

                    // Month name
                    if (parts.month == null && token.length >= 3) {
                        // A month matches when its abbreviation is a case-insensitive prefix of
                        // the token, so a full month name also matches.
                        for (m in Month.values()) {
                            if (token.startsWith(m.abbreviation, ignoreCase = true)) {
                                parts.month = m
                                return@handleToken
                            }
                        }
                    }

                    // Year
                    if (parts.year == null) {
                        val ds = SourceScanner(token)
                        val ns = ds.position

                        var year = 0
                        var i = 0
                        // The year needs at least two leading digits, so a one-digit token leaves
                        // year unset and is ignored.
                        while (i < 2) {
                            if (!ds.advanceIf { it.isDigit() }) break
                            i++
                        }
                        if (i == 2) {
                            // Found 2 digits, consume up to 2 more
                            repeat(2) { ds.advanceIf { it.isDigit() } }
                            year = ds.substring(ns).toInt()
                            if (ds.advanceIf { it.isUpperCase().not() && it.isDigit() }) {
                                ds.advanceWhile { it.isLetter() }
                            }

                            parts.year = year
                        }
                    }
                }

                s.advanceWhile { TokenCharacters.isDelimiter(it) }
            }
        }

        // Expand two-digit years
        parts.year?.let { year ->
            if (year in 70..99) {
                parts.year = year + 1900
            } else if (year in 0..69) {
                parts.year = year + 2000
            }
        }

        requireFound(parts.dayOfMonth, source, "day-of-month")
        requireFound(parts.month, source, "month")
        requireFound(parts.year, source, "year")
        requireFound(parts.hours, source, "time")
        requireFound(parts.minutes, source, "time")
        requireFound(parts.seconds, source, "time")
        requireValid(source, parts.dayOfMonth != null && parts.dayOfMonth!! in 1..31) { "day-of-month not in [1,31]" }
        // The !! here cannot throw because requireFound has already rejected every null part.
        requireValid(source, parts.year!! >= 1601) { "year >= 1601" }
        requireValid(source, parts.hours!! <= 23) { "hours > 23" }
        requireValid(source, parts.minutes!! <= 59) { "minutes > 59" }
        requireValid(source, parts.seconds!! <= 59) { "seconds > 59" }

        return createDate(
            seconds = parts.seconds!!,
            minutes = parts.minutes!!,
            hours = parts.hours!!,
            dayOfMonth = parts.dayOfMonth!!,
            month = parts.month!!,
            year = parts.year!!
        )
    }
}
