package ellazo

/**
 * Holds the templates and a cache keyed by template id and zoom level.
 */
class TemplateCache(templates: ArrayList<ContentStyleTemplate>) {
    @JvmField
    val templates: List<ContentStyleTemplate> = templates

    data class Key(
        @JvmField val templateId: String,
        @JvmField val zoomLevel: Int
    )

    @JvmField
    val cache = LinkedHashMap<Key, Any>()
}
