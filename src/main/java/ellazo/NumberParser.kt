/*
 * Parses decimal strings into unsigned integers. Returns null for empty input, for any sign other
 * than a single leading plus, for non-digit characters and for values beyond the type's range.
 */
package ellazo

object NumberParser {

    @JvmStatic
    fun parseUInt(s: String): UInt? {
        ProductRadix.checkRadix(10)
        val length = s.length
        if (length == 0) return null
        var index = 0
        var firstChar: Char = s[0]
        // Any first character below '0' is treated as a sign, and only '+' followed by at least
        // one digit passes, so "-1" and "+" both give null.
        if (firstChar < '0') {
            index = 1
            if (length == 1 || firstChar != '+') return null
            firstChar = s[index]
        }

        var result = 0
        // 4294967295 / 10 = 429496729, and any result above that would overflow when multiplied by
        // 10.
        val maxDiv10 = Integer.divideUnsigned(-1, 10)

        while (index < length) {
            val digit = Character.digit(firstChar, 10)
            if (digit < 0) return null
            if (Integer.compareUnsigned(result, maxDiv10) > 0) return null
            result = result * 10 + digit
            // Catches wrap-around in the last step. For "4294967296", 4294967290 + 6 wraps to 0,
            // which is below 6, so the result is null.
            if (Integer.compareUnsigned(result, digit) < 0) return null
            index++
            if (index < length) {
                firstChar = s[index]
            }
        }

        return result.toUInt()
    }

    @JvmStatic
    fun parseULong(s: String): ULong? {
        ProductRadix.checkRadix(10)

        val length = s.length
        if (length == 0) return null

        var index = 0
        var firstChar: Char = s[0]

        if (firstChar < '0') {
            index = 1
            if (length == 1 || firstChar != '+') return null
            firstChar = s[index]
        }

        var result: Long = 0
        val maxDiv10 = java.lang.Long.divideUnsigned(-1L, 10L)

        while (index < length) {
            val digit = Character.digit(firstChar, 10)
            if (digit < 0) return null
            if (java.lang.Long.compareUnsigned(result, maxDiv10) > 0) return null

            var timesTen = result * 10
            val next = digit + timesTen
            // Same unsigned wrap check as in parseUInt, here against 18446744073709551615.
            if (java.lang.Long.compareUnsigned(next, timesTen) < 0) return null

            index++
            result = next
            if (index >= length) return result.toULong()

            firstChar = s[index]
        }

        return null
    }
}
