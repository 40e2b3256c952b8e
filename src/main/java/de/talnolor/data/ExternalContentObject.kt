package de.talnolor.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * External content of a message, location or tariff: the main content, alternatives to it, the
 * texts shown with it, its icon and who provides it.
 */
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
    /**
     * The serializer under the name that the hand-written serializers use.
     */
    object ExternalContentObjectSerializer : KSerializer<ExternalContentObject> by ExternalContentObject.serializer()
}

/**
 * A location's external content: the same thing.
 */
typealias ExternalContent = ExternalContentObject
