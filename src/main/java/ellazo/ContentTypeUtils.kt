package ellazo

object ContentTypeUtils {

    /**
     * A link is clickable when its type leads somewhere: a link without content and inline HTML do not.
     */
    @JvmStatic
    fun isClickable(type: ContentType?): Boolean {
        return when (type) {
            null,
            ContentType.WITHOUT_CONTENT,
            ContentType.HTML -> false
            else -> true
        }
    }
}
