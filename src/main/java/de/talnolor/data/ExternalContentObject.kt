/*
 * Serializable content with alternatives, texts, an icon name and a provider. Every field is
 * optional, and an absent alternative list reads as empty.
 */
package de.talnolor.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class ExternalContentObject(
    val content: ContentObject? = null,
    val alternativeContents: List<ContentObject> = emptyList(),
    val title: String? = null,
    val text: String? = null,
    val iconName: String? = null,
    val provider: String? = null,
    val providerName: String? = null
) {
    object ExternalContentObjectSerializer : KSerializer<ExternalContentObject> by ExternalContentObject.serializer()
}

typealias ExternalContent = ExternalContentObject
