/*
 * Converts a server tariff result into the app's TariffData model. toTicketResult walks fare sets,
 * then each set's fares, then each fare's tickets. It resolves message lists and icons against the
 * shared CommonData response, and it sets initial selection from the list of tariff refs to
 * evaluate. Fare sets are converted first because the info box groups later look them up by
 * position. The class also serves as a StartStrategy that does nothing in prepare and starts its
 * target directly.
 */
package ellazo

import android.util.Base64
import de.talnolor.data.TalnolorMessage
import de.talnolor.data.TariffData
import de.talnolor.data.TariffFareInfo
import de.talnolor.data.TariffFareSet
import de.talnolor.data.TariffInfoBox
import de.talnolor.data.TariffInfoBoxGroup
import de.talnolor.data.TariffPrice
import de.talnolor.data.TariffSection
import de.talnolor.data.TariffTextItem
import de.talnolor.data.TariffTicket
import de.talnolor.data.TariffVariant

class TicketResultConverter : StartStrategy {
    companion object {
        /**
         * With a null response every message list stays empty, fares get no icon and the info box
         * groups come out as an empty list. evaluateList drives preselection at three levels, and
         * fromTariffId is passed through unchanged as the reconstruction key.
         */
        @JvmStatic
        fun toTicketResult(
            result: TariffResult,
            evaluateList: List<HciTariffRef>?,
            fromTariffId: String?,
            response: CommonData?,
        ): TariffData {
            // The top-level messages are filled only when a response is present.
            val messages = ArrayList<TalnolorMessage>()
            response?.let {
                messages.addMessagesWithOffset(result.msgL, it, false, null)
            }

            val hciFareSets = result.fareSetL
            val hciFareSetsData = ArrayList<TariffFareSet>()
            for ((frSetPos, hciFareSet) in hciFareSets.withIndex()) {
                val evalMarkers = evaluateList

                // emSet is true when an FS ref points at this fare set's position, and then every
                // fare and ticket in the set is preselected. For example, a ref of type FS with
                // fareSetX 2 preselects everything in the third fare set.
                val emSet: Boolean =
                    evalMarkers?.any { (it.type == TariffRefType.FS) && (it.fareSetX == frSetPos) } ?: false
                // These are the refs of any type that belong to this fare set, and the fare and
                // ticket checks below search only this narrower list.
                val fareSetMarkers: List<HciTariffRef>? =
                    evalMarkers?.filter { it.fareSetX == frSetPos }

                val fareSetMessages = ArrayList<TalnolorMessage>()
                response?.let {
                    fareSetMessages.addMessagesWithOffset(hciFareSet.msgL, it, false, null)
                }

                val hciFares = hciFareSet.fareL
                val hciFareData = ArrayList<TariffFareInfo>()

                for ((frPos, hciFare) in hciFares.withIndex()) {
                    val ticketsList = hciFare.ticketL
                    val ticketsOutput = ArrayList<TariffTicket>()

                    // A fare is preselected when its set is, or when an F ref in this set has
                    // fareX equal to the fare's position. With no evaluate list, nothing is
                    // preselected.
                    val em = if (!emSet) {
                        fareSetMarkers?.any { (it.type == TariffRefType.F) && (it.fareX == frPos) } ?: false
                    } else {
                        true
                    }

                    val messagesFr = ArrayList<TalnolorMessage>()
                    response?.let {
                        messagesFr.addMessagesWithOffset(hciFare.msgL, it, false, null)
                    }

                    // Filter values are keyed by category and stay empty when the fare has no
                    // filterProps. The map goes to the fare and to a synthetic ticket, while real
                    // tickets get null filter properties.
                    val resultMapInput = HashMap<String, List<String>?>()
                    val filter = hciFare.filterProps

                    if (filter != null) {
                        resultMapInput["REDUCTION"] =
                            filter.cardL.map(TariffCard::toString)
                        resultMapInput["TRAVELLER"] =
                            filter.typePersL.map(TariffPersonType::toString)
                        resultMapInput["USAGE"] =
                            filter.usageL.map(TariffUsage::toString)
                        resultMapInput["COMFORT"] =
                            filter.classL.map(TariffClass::toString)
                    }
                    // Ticket preselection cascades the same way: a preselected fare preselects all
                    // its tickets, and otherwise a T ref must match both positions. For example,
                    // fareX 0 with ticketX 1 in this set selects the second ticket of the first
                    // fare.
                    for ((tPos, hciViaTicket) in ticketsList.withIndex()) {
                        val en: Boolean =
                            if (!em) {
                                fareSetMarkers?.any {
                                    (it.type == TariffRefType.T) && (it.fareX == frPos) && (it.ticketX == tPos)
                                } ?: false
                            } else {
                                true
                            }

                        val tickSectionCan = hciViaTicket.fSecId
                        val tickSection =
                            tickSectionCan?.let {
                                // The server names the section by its id.
                                TariffSection(sectionKey = it)
                            }
                        val tickExtCont = hciViaTicket.extCont.toExternalContent(response)

                        // Real tickets get no icon and no icon URL. A missing price amount becomes
                        // -1 while the currency is kept, and the same rule applies to every price
                        // in this converter.
                        ticketsOutput.add(
                            TariffTicket(
                                iconUrl = null,
                                name = hciViaTicket.name,
                                deeplinkUrl = hciViaTicket.deeplinkUrl,
                                section = tickSection,
                                externalContentObject = tickExtCont,
                                description = hciViaTicket.desc,
                                icon = null,
                                hasInitialSelection = en,
                                filterProperties = null,
                                price = hciViaTicket.price?.let { TariffPrice(amount = it.amount?.toInt() ?: -1, currency = it.currency) },
                                details = hciViaTicket.dtl
                            )
                        )
                    }
                    // A fare without tickets is offered as a single ticket of its own
                    if (ticketsList.isEmpty()) {
                        // The ticket icon comes from the fare's external content.
                        val tickSectionCan = hciFare.extCont.toExternalContent(response)
                        val receipt = hciFare.fSecId
                        val fareTickSection =
                            if (receipt != null) {
                                TariffSection(sectionKey = receipt)
                            } else {
                                null
                            }

                        val output = hciFare.extCont.toExternalContent(response)
                        // The synthetic ticket reuses the fare's name, link, section, description,
                        // details and price. It takes its icon name from the fare's external
                        // content and its selection flag from the fare-level result em.
                        ticketsOutput.add(
                            TariffTicket(
                                null,
                                hciFare.name,
                                hciFare.deeplinkUrl,
                                fareTickSection,
                                output,
                                hciFare.desc,
                                tickSectionCan?.iconName,
                                em,
                                resultMapInput,
                                price = hciFare.price?.let { TariffPrice(amount = it.amount?.toInt() ?: -1, currency = it.currency) },
                                details = hciFare.dtl
                            )
                        )
                    }

                    // The fare icon is looked up by icoX in the response's icon table, so without
                    // a response or icon table there is no image.
                    val image: HciIcon? =
                        response?.icons?.let {
                            ConfigUtils.getByIndex(it, hciFare.icoX)
                        }

                    val recipt = hciFare.fSecId

                    // The fare's section is keyed by its fSecId and is null when the fare has
                    // none.
                    val receiptOutput =
                        if (recipt != null) {
                            TariffSection(sectionKey = recipt)
                        } else {
                            null
                        }

                    // Unlike the tickets, the fare's own initial selection is copied from the
                    // server fare and not from the evaluate refs. Each text item, here and below,
                    // is built with the same first argument 1.
                    val droppedFare = TariffFareInfo(
                        messagesFr,
                        hciFare.name,
                        hciFare.deeplinkUrl,
                        hciFare.desc,
                        image?.resource,
                        ticketsOutput,
                        receiptOutput,
                        hciFare.extCont.toExternalContent(response),
                        hciFare.infoExt.toExternalContent(response),
                        resultMapInput,
                        hciFare.hasInitialSelection,
                        TariffTextItem(1, hciFare.validityText),
                        TariffTextItem(1, hciFare.paymentInfoText),
                        price = hciFare.price?.let { TariffPrice(amount = it.amount?.toInt() ?: -1, currency = it.currency) },
                    )
                    hciFareData.add(droppedFare)
                }
                // The lazy value is read straight away, so FareSetTextProvider runs once per fare
                // set at this point.
                val fs = TariffFareSet(fareSetMessages,
                    hciFareSet.name,
                    hciFareSet.desc,
                    hciFareData,
                    lazy(FareSetTextProvider(hciFareSet, response)).value,
                    TariffTextItem(1, hciFareSet.validityText),
                    TariffTextItem(1, hciFareSet.paymentInfoText)
                )

                hciFareSetsData.add(fs)
            }
            // This empty list is used only when there is no response, so infoBoxGroups is never
            // null in the result.
            val provedError = ArrayList<TariffInfoBoxGroup>()

            val fromErrors = result.tariffInfoBoxGroupL

            val messageOutput = response?.let { common ->
                if (fromErrors != null) {
                    ArrayList<TariffInfoBoxGroup>().also {
                        // Each server group becomes one TariffInfoBoxGroup that holds its caption,
                        // its resolved messages and one TariffInfoBox per server box.
                        for (em in fromErrors) {
                            it.add(
                                TariffInfoBoxGroup(
                                    caption = em.caption,
                                    messages = ArrayList<TalnolorMessage>().also { groupMessages ->
                                        groupMessages.addMessagesWithOffset(em.msgL, common, false, null)
                                    },
                                    tariffInfoBoxList = ArrayList<TariffInfoBox>().also { list ->
                                        for (em1 in em.tariffInfoBoxes) {
                                            // A box gets a from section and a to section only when
                                            // the matching id is present. Its subline fills both
                                            // the subline and the additional text.
                                            list.add(
                                                TariffInfoBox(
                                                    messages = ArrayList<TalnolorMessage>().also { boxMessages ->
                                                        boxMessages.addMessagesWithOffset(
                                                            em1.msgL,
                                                            common,
                                                            false,
                                                            null
                                                        )
                                                    },
                                                    fareSetList = ArrayList<TariffFareSet>().also { lit ->
                                                        for (frSet in em1.fareSetRefL) {
                                                            // fareSetRefL holds positions into the converted
                                                            // fare sets, so boxes share the same TariffFareSet
                                                            // objects built above. Every position must lie
                                                            // within that list, or the list access throws
                                                            // IndexOutOfBoundsException.
                                                            lit.add(hciFareSetsData[frSet])
                                                        }
                                                    },
                                                    title = em1.title,
                                                    externalContent = em1.extCont.toExternalContent(common),
                                                    description = em1.description,
                                                    validityText = TariffTextItem(1, em1.validityText),
                                                    icon = em1.icoX.let {
                                                        // The index is checked directly against
                                                        // common.icons, so a missing, negative or too large
                                                        // icoX gives no icon. For example, icoX 4 with four
                                                        // icons gives null.
                                                        if (it != null &&
                                                            common.icons.size > it &&
                                                            it >= 0
                                                        ) {
                                                            common.icons[it]
                                                        } else {
                                                            null
                                                        }
                                                    }?.resource,
                                                    fromSection =
                                                        em1.fSecId?.let {
                                                            TariffSection(sectionKey = it)
                                                        },
                                                    toSection = em1.tSecId?.let { TariffSection(sectionKey = it) },
                                                    price = em1.price?.let { TariffPrice(amount = it.amount?.toInt() ?: -1, currency = it.currency) },
                                                    subline = em1.subline,
                                                    paymentInfoText = TariffTextItem(
                                                        1,
                                                        em1.paymentInfoText
                                                    ),
                                                    additionalText = TariffTextItem(
                                                        1,
                                                        em1.subline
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
            // The tariff result of this model carries no encoded formatting id of its own.
            val encodedFormattingId: String? = null
            val formattingId =
                if (encodedFormattingId != null) {
                    try {
                        val bytes = Base64.decode(encodedFormattingId, Base64.DEFAULT)
                        String(bytes, Charsets.UTF_8)
                    } catch (e: IllegalArgumentException) {
                        encodedFormattingId
                    }
                } else {
                    null
                }
            // The tariff result of this model names no section of its own.
            val total: TariffSection? = null

            // The result's five external content slots are each converted against the same
            // response and placed into the matching TariffData fields.
            val upsellFareInfo = result.extCont.toExternalContent(response)
            val metaOutput = result.extContActionBar.toExternalContent(response)
            val infoOutput = result.extContConSum.toExternalContent(response)
            val noteOutput = result.extContOverview.toExternalContent(response)
            val extraOutput = result.extContSticky.toExternalContent(response)

            // isComplete is true only when the first evaluate ref is of type TIBG, so a null or
            // empty list gives false. Variants map text and tariff context one to one, and booking
            // data is converted only when present.
            return TariffData(
                messages = messages,
                section = total,
                externalContent = upsellFareInfo,
                quickActionExternalContent = metaOutput,
                summaryExternalContent = infoOutput,
                overviewExternalContent = noteOutput,
                stickyExternalContent = extraOutput,
                infoBoxGroups = messageOutput,
                fareSets = hciFareSetsData,
                tariffReconstructionKey = fromTariffId,
                variants = result.variantL.map { TariffVariant(text = it.text, tariffContext = it.trfCtx) },
                formattingId = formattingId,
                bookingResult = result.bkgData?.let { it1 -> BookingConverter.convertBookingResult(it1) },
                isComplete = evaluateList?.firstOrNull()?.type == TariffRefType.TIBG,
                totalPrice = result.totalPrice?.let { TariffPrice(amount = it.amount?.toInt() ?: -1, currency = it.currency) }
            )
        }
    }

    // Nothing needs to happen before the start
    override fun prepare(target: Startable) {}

    /**
     * Starting means calling onStart on the target, with no work before or after it.
     */
    override fun start(target: Startable) {
        target.onStart()
    }
}
