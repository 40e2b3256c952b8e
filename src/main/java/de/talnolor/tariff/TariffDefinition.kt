/*
 * Holds one tariff offer as display texts, price parts, links and product data, and exposes its
 * attached messages by index through MessageContainer2. It can be serialized and deserialized with
 * kotlinx.serialization. Equality, hashing and the string form are written out by hand. They cover
 * every constructor property but leave out the transient route, so two definitions that differ
 * only in route compare equal. Ticket availability depends only on the main external link, and the
 * check must run in a coroutine because it suspends.
 */
package de.talnolor.tariff

import android.content.Context
import de.talnolor.data.TalnolorMessage
import de.talnolor.data.TariffProductDataModel
import ellazo.Connection
import ellazo.MessageContainer2
import ellazo.Section
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Every constructor parameter has a default, so serialized data may leave out any field;
 * filterValues and messages then start as empty collections rather than null.
 */
@Serializable
class TariffDefinition(
    internal val nameText: String? = null,
    internal val descriptionText: String? = null,
    internal val detailsText: String? = null,
    internal val iconName: String? = null,
    val priceText: String? = null,
    internal val priceSuffix: String? = null,
    val pricePrefix: String? = null,
    val buttonText: String? = null,
    var externalLink: ExternalLink? = null,
    val tariffProductData: TariffProductDataModel? = null,
    val reconstructionKey: String? = null,
    internal var externalLinkFareInfo: ExternalLink? = null,
    internal var startSection: Section? = null,
    val isUsingDefaultButtonText: Boolean = false,
    internal val filterValues: Map<String, List<String>?> = HashMap(),
    internal var messages: List<TalnolorMessage> = ArrayList()
) : MessageContainer2 {

    /**
     * The route that the tariff covers where it differs from its link's connection (a booking
     * screen shows it instead); null: the link's connection. Not serialized.
     */
    @Transient
    var route: Connection? = null

    /**
     * The count fixes the index range that getMessage serves, 0 until this value.
     */
    override fun getMessageCount(): Int {
        return messages.size
    }

    /**
     * getOrNull returns null instead of throwing for any index outside 0 until size, negative ones
     * included; with two messages, index 2 gives null.
     */
    override fun getMessage(index: Int): TalnolorMessage? {
        return messages.getOrNull(index)
    }

    /**
     * Compares the same sixteen properties that hashCode mixes, so equal objects get equal hashes;
     * filterValues is compared by entries and messages element by element, so separately built
     * collections with equal contents still match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TariffDefinition) return false
        if (nameText != other.nameText) return false
        if (descriptionText != other.descriptionText) return false
        if (detailsText != other.detailsText) return false
        if (iconName != other.iconName) return false
        if (priceText != other.priceText) return false
        if (priceSuffix != other.priceSuffix) return false
        if (pricePrefix != other.pricePrefix) return false
        if (buttonText != other.buttonText) return false
        if (externalLink != other.externalLink) return false
        if (tariffProductData != other.tariffProductData) return false
        if (reconstructionKey != other.reconstructionKey) return false
        if (externalLinkFareInfo != other.externalLinkFareInfo) return false
        if (startSection != other.startSection) return false
        if (isUsingDefaultButtonText != other.isUsingDefaultButtonText) return false
        if (filterValues != other.filterValues) return false
        if (messages != other.messages) return false

        return true
    }

    /**
     * Uses the usual multiply-by-31 fold: a null property adds 0 and the Boolean adds 1 or 0.
     * Since externalLink, externalLinkFareInfo, startSection and messages are var, reassigning one
     * changes the hash, so a definition kept in a hashed set or used as a map key must not be
     * changed in place.
     */
    override fun hashCode(): Int {
        var result = nameText?.hashCode() ?: 0
        result = 31 * result + (descriptionText?.hashCode() ?: 0)
        result = 31 * result + (detailsText?.hashCode() ?: 0)
        result = 31 * result + (iconName?.hashCode() ?: 0)
        result = 31 * result + (priceText?.hashCode() ?: 0)
        result = 31 * result + (priceSuffix?.hashCode() ?: 0)
        result = 31 * result + (pricePrefix?.hashCode() ?: 0)
        result = 31 * result + (buttonText?.hashCode() ?: 0)
        result = 31 * result + (externalLink?.hashCode() ?: 0)
        result = 31 * result + (tariffProductData?.hashCode() ?: 0)
        result = 31 * result + (reconstructionKey?.hashCode() ?: 0)
        result = 31 * result + (externalLinkFareInfo?.hashCode() ?: 0)
        result = 31 * result + (startSection?.hashCode() ?: 0)
        result = 31 * result + (if (isUsingDefaultButtonText) 1 else 0)
        result = 31 * result + filterValues.hashCode()
        result = 31 * result + messages.hashCode()
        return result
    }

    /**
     * Without an externalLink the answer is false at once; otherwise it is whatever isClickable
     * reports for the given context, and externalLinkFareInfo is not consulted.
     */
    suspend fun isTicketAvailable(context: Context): Boolean {
        externalLink?.let { e ->
            return e.isClickable(context)
        }

        return false
    }

    /**
     * Lists the properties in constructor order; route does not appear.
     */
    override fun toString(): String {
        return "TariffDefinition(nameText=$nameText, descriptionText=$descriptionText, detailsText=$detailsText, iconName=$iconName, priceText=$priceText, priceSuffix=$priceSuffix, pricePrefix=$pricePrefix, buttonText=$buttonText, externalLink=$externalLink, tariffProductData=$tariffProductData, reconstructionKey=$reconstructionKey, externalLinkFareInfo=$externalLinkFareInfo, startSection=$startSection, isUsingDefaultButtonText=$isUsingDefaultButtonText, filterValues=$filterValues, messages=$messages)"
    }
}
