/*
 * Turns tariff data for a connection into display models: grouped ticket lists, info-box groups,
 * and external links that carry tariff definitions. buildTariffGroup and buildTariffList walk fare
 * sets, fares and tickets and call createTariff for each ticket. They resolve start sections
 * through CollectionSizes.getSection, falling back to the fare set's target section.
 * buildExternalLink and createTariff attach the connection to the links they build and pass a
 * reconstruction key only for TARIFF_WITH_WEB links. Both also try to build EOS product data for
 * EOS mobile shop types and turn an exception there into null.
 */
package ellazo

import android.content.Context
import de.talnolor.android.R
import de.talnolor.data.ExternalContentObject
import de.talnolor.data.TariffData
import de.talnolor.data.TariffProductDataModel
import de.talnolor.data.TariffTicket
import de.talnolor.tariff.ExternalLink
import de.talnolor.tariff.TariffDefinition
import de.talnolor.tariff.TariffGroup
import de.talnolor.tariff.TariffInfoBox as TariffInfoBoxDef
import de.talnolor.tariff.TariffInfoBoxGroupDef
import de.talnolor.tariff.TariffList
import de.talnolor.utils.TariffUtils

import java.util.ArrayList

/**
 * Factory object providing creation methods for tariffs
 */
object TariffFactory {

    /**
     * Returns null when the object, its content or that content's type is null, or when the type
     * is not a web link type. Otherwise it returns the link from ExternalLinkUtils, with a tariff
     * definition and the connection set on it.
     */
    fun buildExternalLink(context: Context, externalContentObject: ExternalContentObject?, tariffData: TariffData?, connection: Connection?): ExternalLink? {
        val contentObject = externalContentObject?.content ?: return null
        return contentObject.type?.let { type ->
            if (ExternalLinkUtils.isWebLinkType(type)) {
                // apply changes the new link in place, so the definition built below can refer
                // back to it through externalLink = this before the link is returned.
                ExternalLinkUtils.createLink(externalContentObject, tariffData).apply {
                    var productData: TariffProductDataModel? = null
                    // For EOS mobile shop types, tariffData must be non-null here, because the !!
                    // sits outside the try. An exception inside createEosTicket only leaves
                    // productData null.
                    if (type.isEosMobileShop) {
                        val bookingData = tariffData!!
                        productData = contentObject.content?.let { eosContent ->
                            try {
                                EosTicketFactory.createEosTicket(
                                        bookingData.bookingResult,
                                        eosContent,
                                        bookingData.tariffReconstructionKey,
                                        type)
                            } catch (ex: Exception) {
                                null
                            }
                        }
                    }

                    // takeIf yields null for every type except TARIFF_WITH_WEB. It also yields
                    // null when the connection or its key is null.
                    val externalReconstructionKey = connection?.reconstructionKey.takeIf { type == ContentType.TARIFF_WITH_WEB }

                    // For TARIFF_XBOOK the definition describes the first fare of the first fare
                    // set. An empty list, a null tariffData or any other exception in that chain
                    // is caught and leaves the definition null.
                    val definition = if (ContentType.TARIFF_XBOOK == type) {
                        try {
                            tariffData!!.fareSets.first().fares.first().let { tariff ->
                                TariffDefinition(
                                        nameText = tariff.name,
                                        descriptionText = tariff.description,
                                        iconName = tariff.iconName,
                                        priceText = TariffUtils.getCurrencyString(context, tariff.price),
                                        priceSuffix = tariff.price?.suffix,
                                        pricePrefix = tariff.price?.prefix,
                                        startSection = connection?.let {
                                            // With no connection, the start section stays null and
                                            // is not looked up.
                                            CollectionSizes.getSection(connection, tariff.startSection)
                                        },
                                        isUsingDefaultButtonText = false
                                )
                            }
                        } catch (ex: Exception) {
                            null
                        }
                    } else {
                        // Other web types get a minimal definition: a reference back to this link,
                        // plus the EOS product data and reconstruction key found above.
                        TariffDefinition(
                                externalLink = this,
                                tariffProductData = productData,
                                reconstructionKey = externalReconstructionKey
                        )
                    }

                    // Both fields are set on the link even when the XBOOK branch produced a null
                    // definition.
                    tariffDefinition = definition
                    this.connection = connection
                }
            } else {
                null
            }
        }
    }

    /**
     * This method returns a list of grouped tariffs which you can present to the user at the same place
     *
     * @param context     context
     * @param connection  tariff connection
     */
    fun buildTariffList(context: Context, tariffData: TariffData?, connection: Connection): ArrayList<TariffInfoBoxGroupDef> {
        // A null tariffData or a null infoBoxGroups gives an empty list, so the result is never
        // null.
        val tariffData = tariffData ?: return arrayListOf()
        return tariffData.infoBoxGroups?.mapTo(ArrayList()) { infoBoxGroup ->
            TariffInfoBoxGroupDef(
                    infoBoxGroup.caption,
                    infoBoxGroup.tariffInfoBoxList.map { tariffInfoBox ->
                        val tariff = connection.tariff
                        // Ticket definitions here are built from connection.tariff, not from the
                        // tariffData argument. A fare set that yields no tickets is dropped by
                        // mapNotNull, and a null fareSetList gives an empty group list.
                        val fareGroups = tariffInfoBox.fareSetList?.mapNotNull { fareSet ->
                            val tariffs = ArrayList<TariffDefinition>()
                            // A null fare set adds nothing and is then dropped. A start section
                            // with sectionKey null and sectionIndex -1 counts as missing, so the
                            // fare set's target section is used instead.
                            fareSet?.fares?.forEach { fare ->
                                val sectionReference = fare.startSection?.takeIf { it.sectionKey != null || it.sectionIndex > -1 }
                                        ?: fareSet.targetSection
                                // Each ticket of the fare becomes its own definition, and
                                // createLink for the fare's info content is called once per
                                // ticket.
                                for (ticket in fare.tickets) {
                                    val externalLink = fare.infoExternalContent?.let { ExternalLinkUtils.createLink(it, tariff) }
                                    // The fare's messages, the resolved start section and the
                                    // fare's info link are set on each definition after
                                    // createTariff returns.
                                    tariffs.add(createTariff(context, tariff, ticket, connection, fare.iconName).apply {
                                        messages = fare.messages
                                        startSection = CollectionSizes.getSection(connection, sectionReference)
                                        externalLinkFareInfo = externalLink
                                    })
                                }
                            }
                            if (tariffs.isNotEmpty()) {
                                // Groups built here get an empty message list, whereas
                                // buildTariffGroup passes the fare set's messages.
                                TariffGroup(fareSet?.name, fareSet?.description, fareSet?.iconName, tariffs, ArrayList())
                            } else {
                                null
                            }
                        } ?: ArrayList()
                        // The list's external link is built from connection.tariff's content. The
                        // info box's own link goes through buildExternalLink with the tariffData
                        // argument.
                        val tariffExternalLink = tariff?.externalContent?.let { ExternalLinkUtils.createLink(it, tariff) }
                        // Messages are read by index from 0 until messageCount, so a count of 0
                        // gives an empty list. The from and to labels are the departure and
                        // arrival locations of the referenced sections, or null when the lookup
                        // returns null.
                        TariffInfoBoxDef(
                                (0 until tariffInfoBox.messageCount).map { tariffInfoBox.getMessage(it) },
                                tariffInfoBox.description,
                                tariffInfoBox.subline,
                                CollectionSizes.getSection(connection, tariffInfoBox.fromSection)?.departure?.location?.toString(),
                                CollectionSizes.getSection(connection, tariffInfoBox.toSection)?.arrival?.location?.toString(),
                                tariffInfoBox.icon,
                                TariffUtils.getCurrencyString(context, tariffInfoBox.price),
                                tariffInfoBox.price?.prefix,
                                tariffInfoBox.price?.suffix,
                                tariffInfoBox.pricePrefix,
                                tariffInfoScreenState = TariffList(
                                        fareGroups,
                                        externalLink = tariffExternalLink,
                                        messages = tariff?.messages ?: ArrayList()),
                                externalLink = buildExternalLink(context, tariffInfoBox.externalContent, tariffData, connection),
                                fareSets = tariffInfoBox.fareSetList
                        )
                    }, (0 until infoBoxGroup.messageCount).map { infoBoxGroup.getMessage(it) })
        } ?: arrayListOf()
    }

    /**
     * With overviewOnly true, tickets not marked showInOverview are dropped, yet they still set
     * showMoreItem. A null tariffData gives an empty group list, null links and isComplete true.
     */
    fun buildTariffGroup(context: Context, tariffData: TariffData?, overviewOnly: Boolean, connection: Connection?): TariffList {
        // These flags are written as a side effect of the mapping below and read only when the
        // TariffList is built at the end, so the mapping must run first.
        var showInOverviewTariffsExist = false
        var showMoreItem = false

        // Each link is built independently, and any whose content is null comes back null.
        val externalLinkHeader = buildExternalLink(context, tariffData?.externalContent, tariffData, connection)
        val stickyExternalLinkHeader = buildExternalLink(context, tariffData?.quickActionExternalContent, tariffData, connection)
        val quickActionExternalLink = buildExternalLink(context, tariffData?.overviewExternalContent, tariffData, connection)
        val externalLinkFooter = buildExternalLink(context, tariffData?.stickyExternalContent, tariffData, connection)

        val groupedTariffs = tariffData?.fareSets?.mapNotNull { fareSet ->
            val tariffs = fareSet.fares.flatMap { fare ->
                // fall back to the fare set's section if the fare has no valid start section
                val sectionReference = fare.startSection?.takeIf { it.sectionKey != null || it.sectionIndex > -1 }
                        ?: fareSet.targetSection

                fare.tickets.mapNotNull { ticket ->
                    if (!ticket.showInOverview) {
                        // This is set before the overviewOnly check, so any hidden ticket sets it.
                        // For example, two tickets, one hidden, with overviewOnly false give both
                        // flags true and two definitions.
                        showMoreItem = true
                        //skip tickets not shown in the overview if only those are requested
                        if (overviewOnly) return@mapNotNull null
                    } else {
                        showInOverviewTariffsExist = true
                    }

                    //add ticket to group
                    createTariff(context, tariffData, ticket, connection, fare.iconName).apply {
                        // Without a connection, the start section is left null.
                        startSection = connection?.let {
                            CollectionSizes.getSection(it, sectionReference)
                        }
                        // Each ticket gets the fare's info link (its own link stays the
                        // ticket's), built from the fare's info content, carrying the connection.
                        externalLinkFareInfo = fare.infoExternalContent
                                ?.let { ExternalLinkUtils.createLink(it, tariffData).apply { this.connection = connection } }
                    }
                }
            }
            // A fare set whose tickets were all filtered out yields null and is removed by
            // mapNotNull, so no empty group reaches the list.
            if (tariffs.isNotEmpty()) {
                TariffGroup(
                        fareSet.name,
                        fareSet.description,
                        fareSet.iconName,
                        tariffs,
                        fareSet.messages)
            } else {
                null
            }
        } ?: arrayListOf()

        //add ticket list to screen state
        return TariffList(
                groupedTariffs,
                showInOverviewTariffsExist,
                showMoreItem,
                externalLinkHeader,
                stickyExternalLinkHeader,
                quickActionExternalLink,
                externalLinkFooter,
                tariffData?.messages ?: ArrayList(),
                isComplete = tariffData?.isComplete ?: true)
    }

    /**
     * Builds one definition per ticket; the ticket's link always carries the connection. Button
     * text falls back to the localized buy string, and isUsingDefaultButtonText is true exactly
     * when the ticket has no button text.
     */
    fun createTariff(context: Context, tariffData: TariffData?, ticket: TariffTicket, connection: Connection?, iconName: String?): TariffDefinition {
        val externalLink: ExternalLink = ExternalLinkUtils.createLink(ticket.externalContentObject, tariffData).apply {
            this.connection = connection
        }

        // Same rule as in buildExternalLink: the connection's reconstruction key is kept only for
        // TARIFF_WITH_WEB links, otherwise null.
        val externalReconstructionKey = connection?.reconstructionKey.takeIf { externalLink.type == ContentType.TARIFF_WITH_WEB }

        // Product data is built only for EOS mobile shop types, and only with non-null tariffData
        // and link content. Exceptions from createEosTicket are swallowed and give null.
        val productData: TariffProductDataModel? = externalLink.type?.let { type ->
            if (type.isEosMobileShop && tariffData != null) {
                externalLink.content?.let { content ->
                    try {
                        EosTicketFactory.createEosTicket(
                                tariffData.bookingResult,
                                content,
                                tariffData.tariffReconstructionKey,
                                externalLink.type)
                    } catch (ex: Exception) {
                        null
                    }
                }
            } else {
                null
            }
        }

        // Missing filter properties become an empty map, so filterValues is never null.
        return TariffDefinition(
                nameText = ticket.name,
                descriptionText = ticket.description,
                priceText = TariffUtils.getCurrencyString(context, ticket.price),
                priceSuffix = ticket.price?.suffix,
                pricePrefix = ticket.price?.prefix,
                iconName = iconName,
                detailsText = ticket.details,
                externalLink = externalLink,
                tariffProductData = productData,
                reconstructionKey = externalReconstructionKey,
                isUsingDefaultButtonText = ticket.buttonText == null,
                buttonText = ticket.buttonText ?: context.getString(R.string.haf_ticket_buy),
                filterValues = ticket.filterProperties ?: emptyMap())
    }
}
