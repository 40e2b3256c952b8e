package ellazo

import de.talnolor.data.ExternalContent

/**
 * External content from the JSON text it is stored as; empty text is no content.
 */
object ExternalContentParser {
    @JvmStatic
    fun parse(text: String): ExternalContent? =
        if (text.isEmpty()) null else JsonCodec.json.decodeFromString(ExternalContent.serializer(), text)
}
