package de.talnolor.tariff

import android.content.Context
import de.talnolor.data.Location
import de.talnolor.ticketing.TicketEosConnector
import de.talnolor.utils.ConnectionRequestParamsAsStringSerializer
import ellazo.Connection
import ellazo.ContentType
import ellazo.ContentTypeUtils
import ellazo.RequestParams2
import ellazo.ServiceRegistry
import ellazo.TariffProductDataWrapper
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Data Transfer object for all information needed to display a link to external websites and start the websites on the device.
 *
 * @param text anchor text for the link
 * @param iconName name of an icon to display, null if no icon should be displayed
 * @param type type of the link
 * @param provider eos provider
 * @param content link url or specific ticket content in combination with [type]
 * @param tariffDefinition tariff definition belonging to the link
 * @param connection optional connection if this external link belongs to a more specific connection
 * @param requestParams optional requestParams if this external link belongs to a more specific request
 * @param location optional location if this external link belongs to a more specific location
 * @param tariffInfoBox tariffInfoBox information to display additional information next to the text
 * @param urlAppAlternativeExternalLink an alternative [ExternalLink] to be used when using app modules instead of the default screens
 */
@Serializable
data class ExternalLink(
    val text: String? = "",
    val iconName: String? = null,
    val type: ContentType? = ContentType.WITHOUT_CONTENT,
    var provider: String? = null,
    val content: String? = null,
    var tariffDefinition: TariffDefinition? = null,
    @Contextual var connection: Connection? = null,
    @Serializable(with = ConnectionRequestParamsAsStringSerializer::class) var requestParams: RequestParams2? = null,
    var location: Location? = null,
    var tariffInfoBox: TariffInfoBox? = null,
    var urlAppAlternativeExternalLink: ExternalLink? = null
) {
    /**
     *  Additional constructors for ease of use.
     */
    constructor(text: String?, iconName: String?, type: ContentType?, content: String?) : this(
        text = text,
        iconName = iconName,
        type = type,
        provider = null,
        content = content,
        tariffDefinition = null,
        connection = null,
        requestParams = null,
        location = null,
        urlAppAlternativeExternalLink = null
    )

    /**
     * JvmOverloads also gives Java callers a five-argument form that builds a TariffDefinition
     * with a null reconstruction key, unlike the four-argument constructor, which leaves
     * tariffDefinition null. The key is the tariff's (a web shop link opens the shop on it).
     */
    @JvmOverloads
    constructor(
        text: String?,
        iconName: String?,
        type: ContentType?,
        content: String?,
        provider: String?,
        reconstructionKey: String? = null
    ) : this(
        text = text,
        iconName = iconName,
        type = type,
        provider = provider,
        content = content,
        tariffDefinition = TariffDefinition(
            reconstructionKey = reconstructionKey
        ),
        connection = null,
        requestParams = null,
        location = null,
        urlAppAlternativeExternalLink = null
    )

    /**
     * Checks if the link is really available or not, especially useful if using EOS links.
     */
    suspend fun isAvailable(context: Context): Boolean {
        // A null type is grouped with EOS links, so it needs a tariff definition too; without one
        // the link is reported unavailable rather than shown by default.
        return if (type == null || type.isEosMobileShop) {
            // no content type or EOS link, availability depends on the tariff product of the tariffDefinition
            val tariffDefinition = tariffDefinition ?: return false
            // A missing tariff product makes the let block yield null, and the "== true"
            // comparison turns that null into false, so the link is hidden.
            tariffDefinition.tariffProductData?.let { tariffProduct ->
                // flatfare, but is the ticket also available
                if (tariffProduct.isFlatFare) {
                    // Only flat-fare products ask the ticket connector, so the suspending lookup
                    // runs just for those; non-flat-fare EOS links are available without any call.
                    ServiceRegistry.get(TicketEosConnector::class.java).isTicketAvailable(
                        context,
                        TariffProductDataWrapper(tariffProduct)
                    )
                } else
                // not flatfare, display link
                    true
            } == true
        } else
            // all other link types are available
            true
    }

    /**
     * Check if the link is clickable.
     * EOS links use the same rules as in [isAvailable] to decide and all others check using [ContentTypeUtils.isClickable].
     * @param context used to check [isAvailable]
     * @return true if is clickable
     */
    suspend fun isClickable(context: Context): Boolean {
        // The explicit null check keeps a null type off the isAvailable path, so a null type goes
        // to ContentTypeUtils.isClickable even though isAvailable treats it like an EOS link.
        return if (type != null && type.isEosMobileShop) {
            // EOS links are clickable exactly when available, so a flat-fare ticket the connector
            // rejects cannot be tapped.
            isAvailable(context)
        } else
            ContentTypeUtils.isClickable(type)
    }
}
