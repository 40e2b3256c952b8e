package ellazo

object HtmlUtils {
    private val ENTITY = Regex("&(#[0-9]+|#[xX][0-9a-fA-F]+|amp|lt|gt|quot|apos|nbsp);")

    /**
     * Replaces HTML character references (&amp;amp;, &amp;#39;, &amp;#x27;, ...) in [text] by the
     * characters they stand for; other text stays as it is.
     */
    @JvmStatic
    fun eliminateHTMLEncoding(text: String): String = ENTITY.replace(text) {
        when (val name = it.groupValues[1]) {
            "amp" -> "&"
            "lt" -> "<"
            "gt" -> ">"
            "quot" -> "\""
            "apos" -> "'"
            "nbsp" -> "\u00a0"
            else -> {
                val code = if (name[1] == 'x' || name[1] == 'X') name.substring(2).toIntOrNull(16) else name.substring(1).toIntOrNull()
                if (code != null && Character.isValidCodePoint(code)) String(Character.toChars(code)) else it.value
            }
        }
    }
}
