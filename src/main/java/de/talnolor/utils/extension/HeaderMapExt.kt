package de.talnolor.utils.extension

/**
 * Writes the map as text, one "key: value" line per entry; [toMap] reads it back.
 */
fun Map<String, String>.flatten(): String =
    entries.joinToString(separator = "") { "${it.key}$SEPARATOR${it.value}\n" }

/**
 * Reads "key: value" lines as written by [flatten]; lines without the separator are skipped.
 */
fun List<String>.toMap(): Map<String, String> {
    val map = LinkedHashMap<String, String>()
    for (line in this) {
        val index = line.indexOf(SEPARATOR)
        if (index >= 0) {
            map[line.substring(0, index)] = line.substring(index + SEPARATOR.length)
        }
    }
    return map
}

private const val SEPARATOR = ": "
