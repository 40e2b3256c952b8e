package ellazo

import de.talnolor.data.ContentObject
import de.talnolor.data.ExternalContentObject

/**
 * The app's external content for an external content of an HCI answer: its content (the link's type
 * and content) and the alternatives to it, its texts, its icon's resource (from the common icons)
 * and its provider. Null stays null.
 */
fun HCIExternalContent?.toExternalContent(common: CommonData?): ExternalContentObject? = this?.let {
    ExternalContentObject(
        content = it.content?.let { c -> ContentObject(c.type, c.content) },
        alternativeContents = it.contentAlt.map { c -> ContentObject(c.type, c.content) },
        title = it.textS,
        text = it.text,
        iconName = getOrNull(common?.icons, it.iconX)?.resource,
        provider = it.provider,
        providerName = it.providerName
    )
}
