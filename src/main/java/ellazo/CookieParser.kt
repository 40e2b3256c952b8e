package ellazo

import kotlin.Lazy

/**
 * Splits a header string into comma-separated entries. Each entry's name is the text before its
 * first semicolon. The `key=value` parts after semicolons become params.
 */
object CookieParser {
    fun trimmedSubstring(start: Int, end: Int, source: String): String {
        return source.substring(start, end).trim()
    }

    /**
     * Example: `a=1; Path=/, b` gives `HeaderValue("a=1", [Path="/"])` and `HeaderValue("b", [])`.
     * An `=` before the first semicolon stays part of the name. Null or empty input gives an empty
     * list.
     */
    fun parseCookies(cookieString: String?): List<HeaderValue> {
        if (cookieString == null) {
            return listOf()
        }
        // The list is created only on the first add, so empty input returns `emptyList()` without
        // allocating one.
        val cookies = lazy(LazyThreadSafetyMode.NONE) { arrayListOf<HeaderValue>() }
        var i = 0

        outer@ while (i <= cookieString.lastIndex) {

            // A "cookie" is just a cookie key-value pair combined with cookie attributes.
            val cookieValues = lazy(LazyThreadSafetyMode.NONE) { arrayListOf<HeaderValueParam>() }
            // Index of this entry's first semicolon. While null, the name runs to the comma or to
            // the end of the input.
            var cookieKeyEnd: Int? = null
            val start = i

            // Walk through all cookies, one character at a time, building up the key-value pair map.
            // This loops covers the full input string. The sub-loops below may advance as *well*
            loop@ while (i <= cookieString.lastIndex) {
                when (cookieString[i]) {
                    ',' -> {
                        // If a comma is encountered, the current cookie ends
                        cookies.value.add(
                            HeaderValue(
                                trimmedSubstring(start = start, end = cookieKeyEnd ?: i, source = cookieString),
                                if (cookieValues.isInitialized()) cookieValues.value else emptyList(),
                            )
                        )
                        // The comma is consumed here, and `continue@outer` skips the add after
                        // `loop@`, so each entry is added exactly once.
                        i++
                        continue@outer
                    }
                    ';' -> {
                        // If the first semicolon is encountered, the cookie section ends.
                        if (cookieKeyEnd == null) {
                            // Only the first semicolon ends the name. Later semicolons only
                            // separate params.
                            cookieKeyEnd = i
                        }

                        // Every semicolon has a key after it, which may be empty.  Try to read
                        // the key, the equals symbol, and the cookie value.
                        i++
                        val keyStart = i
                        // Characters other than `=`, `;` and `,` belong to the key and are stepped
                        // over at the `i++` below.
                        while (true) {
                            if (i > cookieString.lastIndex) {
                                // The key runs until the end of the input and has no value.
                                this.addCookie(cookieValues = cookieValues, input = cookieString, start = keyStart, end = i, value = "")
                                // Leaves only the key scan. `loop@` then stops because `i` is past
                                // the end.
                                break
                            }
                            when (cookieString[i]) {
                                '=' -> {
                                    // If the equal sign is encountered, then a value is explicitly set.
                                    val hvp = run {
                                        // `j` is the first character after the `=`. A trailing `=`
                                        // gives an empty value.
                                        var j = i + 1

                                        // Special case at end of the cookies
                                        if (cookieString.length == j) return@run (j to "")

                                        // A closing quote counts only when followed, after
                                        // optional spaces, by `;` or the end of input. Any other
                                        // quote, for example one before a comma, is kept in the
                                        // value and scanning goes on.
                                        if (cookieString[j] == '"') {
                                            // Special case, if the value starts with a quote, then scan until
                                            // the next quote followed by a semicolon and don't terminate the
                                            // cookie value at the first comma or semicolon.
                                            j++
                                            val sb = StringBuilder()
                                            while (j <= cookieString.lastIndex) {
                                                if (cookieString[j] == '"') {
                                                    // Peek at the next character
                                                    var next = j + 1
                                                    // Scanning resumes right after the closing quote, so
                                                    // the following spaces and semicolon go back through
                                                    // `loop@`.
                                                    val pos = next
                                                    // Skip whitespace
                                                    while (next < cookieString.length && cookieString[next] == ' ') next++
                                                    // If this is the end of the cookie or a semi, return here.
                                                    if (next == cookieString.length || cookieString[next] == ';') {
                                                        return@run (pos to sb.toString())
                                                    }
                                                }

                                                // If a backslash is encountered, the character following it is
                                                // taken as-is.  The backslash character itself is discarded.
                                                if (cookieString[j] == '\\' && j < cookieString.lastIndex) {
                                                    j++
                                                    sb.append(cookieString[j])
                                                    j++
                                                    continue
                                                }

                                                sb.append(cookieString[j])
                                                j++
                                            }
                                            // Without a closing quote, the opening quote is kept in the value.
                                            return@run (j to "\"$sb")
                                        } else {
                                            // The `;` or `,` that ends the value is not consumed.
                                            // `loop@` handles it, so a comma still closes the
                                            // entry.
                                            val valueStart = j
                                            // The value goes until the next comma or semi
                                            while (j <= cookieString.lastIndex) {
                                                if (cookieString[j] == ';' || cookieString[j] == ',') {
                                                    return@run (j to trimmedSubstring(
                                                        start = valueStart,
                                                        end = j,
                                                        source = cookieString,
                                                    ))
                                                }
                                                j++
                                            }

                                            // Took the rest of the string
                                            return@run (j to trimmedSubstring(
                                                start = valueStart,
                                                end = j,
                                                source = cookieString,
                                            ))
                                        }
                                    }

                                    // `newI` is where `loop@` resumes, past the whole value.
                                    val (newI, value) = hvp

                                    // Insert the cookie into the collection.
                                    this.addCookie(
                                        cookieValues = cookieValues,
                                        input = cookieString,
                                        start = keyStart,
                                        end = i,
                                        value = value,
                                    )

                                    // Continue from here.
                                    i = newI
                                    // Jumps without `i++`, so the character at `newI` is
                                    // dispatched again by `loop@`.
                                    continue@loop
                                }

                                ';', ',' -> {
                                    // If the comma or the semicolon is encountered, we're finished with the loop.
                                    this.addCookie(cookieValues = cookieValues, input = cookieString, start = keyStart, end = i, value = "")
                                    // `i` stays on the separator, so `loop@` sees it: a comma
                                    // closes the entry and a semicolon starts the next param.
                                    break
                                }
                            }
                            // Only reached for plain key characters, because every other branch
                            // leaves the loop.
                            i++
                        }
                    }

                    else -> i++
                }
            }

            // Adds the last entry, which the end of input closed rather than a comma.
            cookies.value.add(
                HeaderValue(
                    trimmedSubstring(start = start, end = cookieKeyEnd ?: i, source = cookieString),
                    if (cookieValues.isInitialized()) cookieValues.value else emptyList(),
                )
            )
        }
        // Only empty input leaves the list uninitialized.
        return if (cookies.isInitialized()) {
            cookies.value
        } else {
            emptyList()
        }
    }

    fun addCookie(
        cookieValues: Lazy<ArrayList<HeaderValueParam>>,
        input: String,
        start: Int,
        end: Int,
        value: String,
    ) {
        // Keys are trimmed, and a key without `=` gets the value `""`.
        val key = this.trimmedSubstring(start = start, end = end, source = input)
        // Empty keys, as from `a;;b` or a trailing `;`, are dropped.
        if (key.isEmpty()) return
        cookieValues.value.add(HeaderValueParam(key, value))
    }
}
