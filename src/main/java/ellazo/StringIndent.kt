package ellazo

/**
 * Trims each line of the string by the shortest amount of leading whitespace from every line.
 */
fun String.trimIndent() = replaceIndent("")

/**
 * Removes leading whitespace followed by the "|" margin prefix from every line.
 */
fun String.trimMargin() = replaceIndentByMargin("", "|")
