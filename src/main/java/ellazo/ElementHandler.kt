package ellazo

import java.util.Hashtable

/**
 * Receives a document from [XmlParser] one tag at a time: an opening tag by its name, a closing tag
 * as "/name", each with its attributes (none for a closing tag) and the text that follows it up to
 * the next tag.
 */
interface ElementHandler {
    fun handleElement(tag: String?, attrs: Hashtable<String, String>?, data: String?)

    fun finish()

    fun reset()
}
