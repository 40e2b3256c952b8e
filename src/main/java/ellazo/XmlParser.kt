package ellazo

import android.util.Xml
import org.xmlpull.v1.XmlPullParser
import java.io.ByteArrayInputStream
import java.util.Hashtable

/**
 * Reads an XML document and hands its tags in order to [handler] (see [ElementHandler]). Entities
 * are decoded; namespace prefixes stay part of the tag name ("content:encoded").
 */
class XmlParser(private val handler: ElementHandler) {

    fun parse(bytes: ByteArray) {
        handler.reset()
        val parser = Xml.newPullParser()
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
        parser.setInput(ByteArrayInputStream(bytes), null)
        var event = parser.next()
        // The text that follows a tag, up to the next tag; leaves [event] at that tag.
        fun textAfterTag(): String {
            val text = StringBuilder()
            event = parser.next()
            while (event == XmlPullParser.TEXT) {
                text.append(parser.text)
                event = parser.next()
            }
            return text.toString()
        }
        while (event != XmlPullParser.END_DOCUMENT) {
            when (event) {
                XmlPullParser.START_TAG -> {
                    val tag = parser.name
                    val attrs = Hashtable<String, String>()
                    for (i in 0 until parser.attributeCount) {
                        attrs[parser.getAttributeName(i)] = parser.getAttributeValue(i)
                    }
                    handler.handleElement(tag, attrs, textAfterTag())
                }
                XmlPullParser.END_TAG -> {
                    val tag = "/" + parser.name
                    handler.handleElement(tag, null, textAfterTag())
                }
                else -> event = parser.next()
            }
        }
        handler.finish()
    }
}
