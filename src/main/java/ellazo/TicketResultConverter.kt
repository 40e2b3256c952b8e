package ellazo

import android.util.Base64
import de.talnolor.data.Message
import de.talnolor.data.TariffData
import de.talnolor.data.TariffFareInfo
import de.talnolor.data.TariffFareSet
import de.talnolor.data.TariffInfoBox
import de.talnolor.data.TariffInfoBoxGroup
import de.talnolor.data.TariffSection
import de.talnolor.data.TariffTextItem
import de.talnolor.data.TariffTicket
import de.talnolor.data.TariffVariant

/**
 * Converts a tariff response into TariffData and starts targets right away, with no preparation
 * step.
 */
class TicketResultConverter : StartStrategy {
    companion object {
        /**
         * Without a response, no message, icon or extended content can be resolved, so those parts
         * stay empty.
         */
        @JvmStatic
        fun toTicketResult(
            result: TariffResult,
            evaluateList: List<TariffMarker>?,
            fromTariffId: String?,
            response: CommonData?,
        ): TariffData {
            val messages = ArrayList<Message>()
            response?.let {
                ConfigUtils.addMessages(messages, result.messageRefs, it, false, null)
            }

            val hciFareSets = result.fareSets
            val hciFareSetsData = ArrayList<TariffFareSet>()
            // The fare set position is kept because markers address fare sets, fares and tickets
            // by index.
            for ((frSetPos, hciFareSet) in hciFareSets.withIndex()) {
                val evalMarkers = evaluateList

                // A fare set marker preselects every fare and ticket in this set.
                val emSet: Boolean =
                    evalMarkers?.any { (it.type == MarkerType.FS) && (it.fareSetIndex == frSetPos) } ?: false
                // Only the markers of this set are kept, so fare and ticket markers are matched
                // inside it.
                val fareSetMarkers: List<TariffMarker>? =
                    evalMarkers?.filter { it.fareSetIndex == frSetPos }

                val fareSetMessages = ArrayList<Message>()
                response?.let {
                    ConfigUtils.addMessages(fareSetMessages, hciFareSet.messageRefs, it, false, null)
                }

                val hciFares = hciFareSet.fares
                val hciFareData = ArrayList<TariffFareInfo>()

                for ((frPos, hciFare) in hciFares.withIndex()) {
                    val ticketsList = hciFare.tickets
                    val ticketsOutput = ArrayList<TariffTicket>()

                    // A fare is preselected if its set is, or if an F marker names its index.
                    val em = if (!emSet) {
                        fareSetMarkers?.any { (it.type == MarkerType.F) && (it.fareIndex == frPos) } ?: false
                    } else {
                        true
                    }

                    val messagesFr = ArrayList<Message>()
                    response?.let {
                        ConfigUtils.addMessages(messagesFr, hciFare.messageRefs, it, false, null)
                    }

                    // The filter values are stored as strings under fixed keys; a missing list is
                    // kept as null, and without a filter the map stays empty.
                    val resultMapInput = HashMap<String, List<String>?>()
                    val filter = hciFare.filter

                    if (filter != null) {
                        resultMapInput["REDUCTION"] =
                            filter.reductions?.map(HciTariffReduction::toString)
                        resultMapInput["TRAVELLER"] =
                            filter.travellers?.map(HciTariffTraveller::toString)
                        resultMapInput["USAGE"] =
                            filter.usages?.map(HciTariffUsage::toString)
                        resultMapInput["COMFORT"] =
                            filter.comforts?.map(HciTariffComfort::toString)
                    }
                    // A ticket is preselected if its fare is, or if a T marker in this set names
                    // its index.
                    for ((tPos, hciViaTicket) in ticketsList.withIndex()) {
                        val en: Boolean =
                            if (!em) {
                                fareSetMarkers?.any {
                                    (it.type == MarkerType.T) && (it.ticketIndex == tPos)
                                } ?: false
                            } else {
                                true
                            }

                        val tickSectionCan = hciViaTicket.section
                        val tickSection =
                            tickSectionCan?.let {
                                // A missing start or end index becomes -1.
                                TariffSection(
                                    it.startIndex ?: -1,
                                    it.startName,
                                    it.endName,
                                    it.title,
                                    it.endIndex ?: -1,
                                )
                            }
                        val tickExtCont = ExtContConverter.convert(hciViaTicket.extContent, response)

                        ticketsOutput.add(
                            TariffTicket(
                                iconUrl = null,
                                name = hciViaTicket.name,
                                deeplinkUrl = hciViaTicket.deeplinkUrl,
                                section = tickSection,
                                extScreenContentOutput = tickExtCont,
                                description = hciViaTicket.description,
                                icon = null,
                                hasInitialSelection = en,
                                metadata = null
                            )
                        )
                    }
                    // A fare without tickets is offered as a single ticket of its own
                    if (ticketsList.isEmpty()) {
                        // The ticket icon comes from the fare's price content.
                        val tickSectionCan = hciFare.priceContent
                        val receipt = hciFare.section
                        val fareTickSection =
                            if (receipt != null) {
                                TariffSection(
                                    receipt.startIndex ?: -1,
                                    receipt.startName,
                                    receipt.endName,
                                    receipt.title,
                                    receipt.endIndex ?: -1,
                                )
                            } else {
                                null
                            }

                        val output = ExtContConverter.convert(hciFare.priceContent, response)
                        ticketsOutput.add(
                            TariffTicket(
                                null,
                                hciFare.name,
                                hciFare.deeplinkUrl,
                                fareTickSection,
                                output,
                                hciFare.description,
                                tickSectionCan?.iconName,
                                em,
                                resultMapInput
                            )
                        )
                    }

                    // The fare icon is looked up by index only when the response has icons.
                    val image: IcoX? =
                        response?.icons?.let {
                            ConfigUtils.findIconById(it, hciFare.iconIndex)
                        }

                    val recipt = hciFare.section

                    val receiptOutput =
                        if (recipt != null) {
                            TariffSection(
                                recipt.startIndex ?: -1,
                                recipt.startName,
                                recipt.endName,
                                recipt.title,
                                recipt.endIndex ?: -1,
                            )
                        } else {
                            null
                        }

                    // The fare keeps its own initial selection flag from the result, not the
                    // marker-derived one.
                    val droppedFare = TariffFareInfo(
                        messagesFr,
                        hciFare.name,
                        hciFare.deeplinkUrl,
                        hciFare.description,
                        image?.iconName,
                        ticketsOutput,
                        receiptOutput,
                        ExtContConverter.convert(hciFare.priceContent, response),
                        ExtContConverter.convert(hciFare.infoContent, response),
                        resultMapInput,
                        hciFare.hasInitialSelection,
                        TariffTextItem(1, hciFare.validityText),
                        TariffTextItem(1, hciFare.paymentInfoText),
                    )
                    hciFareData.add(droppedFare)
                }
                // The text provider is evaluated at once, so the lazy wrapper defers nothing here.
                val fs = TariffFareSet(fareSetMessages,
                    hciFareSet.name,
                    hciFareSet.description,
                    hciFareData,
                    lazy(FareSetTextProvider(hciFareSet, response)).value,
                    TariffTextItem(1, hciFareSet.validityText),
                    TariffTextItem(1, hciFareSet.paymentInfoText)
                )

                hciFareSetsData.add(fs)
            }
            val provedError = ArrayList<TariffInfoBoxGroup>()

            val fromErrors = result.infoBoxGroups

            // Info box groups are built only with a response; without one, an empty list is used.
            val messageOutput = response?.let { common ->
                if (fromErrors != null) {
                    ArrayList<TariffInfoBoxGroup>().also {
                        for (em in fromErrors) {
                            it.add(
                                TariffInfoBoxGroup(
                                    em.title,
                                    ArrayList<Message>().also { groupMessages ->
                                        ConfigUtils.addMessages(groupMessages, em.messageRefs, common, false, null)
                                    },
                                    ArrayList<TariffInfoBox>().also { list ->
                                        for (em1 in em.infoBoxes) {
                                            list.add(
                                                TariffInfoBox(
                                                    message = ArrayList<Message>().also { boxMessages ->
                                                        ConfigUtils.addMessages(
                                                            boxMessages,
                                                            em1.messageRefs,
                                                            common,
                                                            false,
                                                            null
                                                        )
                                                    },
                                                    fareSets = ArrayList<TariffFareSet>().also { lit ->
                                                        for (frSet in em1.fareSetIndices) {
                                                            // Info boxes share fare set objects with the main
                                                            // list by index, so an index must lie within the
                                                            // converted fare sets.
                                                            lit.add(hciFareSetsData[frSet])
                                                        }
                                                    },
                                                    heading = em1.heading,
                                                    price = ExtContConverter.convert(em1.priceContent, common),
                                                    description = em1.description,
                                                    validityText = em1.validityText,
                                                    icon = em1.iconIndex.let {
                                                        // An icon index outside the icon list yields no icon
                                                        // instead of failing.
                                                        if (it != null &&
                                                            common.icons.size > it &&
                                                            it >= 0
                                                        ) {
                                                            common.icons[it]
                                                        } else {
                                                            null
                                                        }
                                                    }?.iconName,
                                                    section =
                                                        em1.section?.let {
                                                            TariffSection(
                                                                it.startIndex ?: -1,
                                                                it.startName,
                                                                it.endName,
                                                                it.title,
                                                                it.endIndex ?: -1,
                                                            )
                                                        },
                                                    paymentInfoText = TariffTextItem(
                                                        1,
                                                        em1.paymentInfoText
                                                    ),
                                                    text2 = TariffTextItem(
                                                        1,
                                                        em1.additionalText
                                                    )
                                                )
                                            )
                                        }
                                    }
                                )
                            )
                        }
                    }
                } else {
                    ArrayList<TariffInfoBoxGroup>()
                }
            } ?: provedError

            // Falls back to the raw value when it is not valid Base64
            val encodedFormattingId = result.encodedFormattingId
            // The formatting id is decoded from Base64 with the default flags; a null id stays
            // null.
            val formattingId =
                if (encodedFormattingId != null) {
                    try {
                        val bytes = Base64.decode(encodedFormattingId, Base64.DEFAULT)
                        String(bytes, StringCharsets.default)
                    } catch (e: IllegalArgumentException) {
                        encodedFormattingId
                    }
                } else {
                    null
                }
            val total =
                result.section?.let {
                    TariffSection(
                        it.startIndex ?: -1,
                        it.startName,
                        it.endName,
                        it.title,
                        it.endIndex ?: -1,
                    )
                }

            // Each content block is converted against the response.
            val upsellFareInfo = ExtContConverter.convert(result.upsellContent, response)
            val metaOutput = ExtContConverter.convert(result.metaContent, response)
            val infoOutput = ExtContConverter.convert(result.infoContent, response)
            val noteOutput = ExtContConverter.convert(result.noteContent, response)
            val extraOutput = ExtContConverter.convert(result.extraContent, response)

            // The final flag is set only when the first marker is of type TIBG; an empty or null
            // marker list gives false.
            return TariffData(
                messages,
                total,
                upsellFareInfo,
                metaOutput,
                infoOutput,
                noteOutput,
                extraOutput,
                messageOutput,
                hciFareSetsData,
                fromTariffId,
                result.variants?.map { TariffVariant(scenario = it?.scenario, description = it?.description) },
                formattingId,
                result.bookingData?.let { it1 -> BookingConverter.convertBookingResult(it1) },
                evaluateList?.firstOrNull()?.type == MarkerType.TIBG
            )
        }
    }

    // Nothing needs to happen before the start
    override fun prepare(target: Startable) {}

    /**
     * Starting just signals the target; no state is held between calls.
     */
    override fun start(target: Startable) {
        target.onStart()
    }
}
