package ellazo

/** Returns the text with its runs of white space as single spaces and none at its ends (names read out as one line). */
fun String?.toNormalizedString(): String? = this?.trim()?.replace(Regex("\\s+"), " ")
