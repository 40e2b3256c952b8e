package ellazo

/** Values that UrlResolver puts into URLs for their <KEY> and __KEY__ placeholders. */
object UrlConfigExtension {
    @JvmField
    val configExtension: MutableMap<String, String> = LinkedHashMap()

    @JvmStatic
    fun replace(url: String, placeholder: String, value: String): String = url.replace(placeholder, value)
}
