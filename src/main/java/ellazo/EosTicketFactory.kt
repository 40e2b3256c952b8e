/*
 * Builds an EOS TariffProductDataModel from a booking result and ticket content. The ticket type
 * decides where the service and path come from: EOS types parse the content as JSON, and other
 * types use configuration and the raw content. The path is then searched in the booking object
 * group tree, which collectDescendants flattens with the deepest groups first. A booking object
 * with that path yields a full model filled from the container's fareCommon table; otherwise only
 * path, service and tariff name are set.
 */
package ellazo

import de.talnolor.data.TalnolorDataTypes.TicketingLibraryType
import de.talnolor.data.TariffBookingObjectGroup
import de.talnolor.data.TariffLocation
import de.talnolor.data.TariffProductDataModel
import de.talnolor.data.TariffBookingResult
import de.talnolor.data.TicketTable
import de.talnolor.data.Timestamp
import com.google.gson.JsonParser
import de.talnolor.app.MainConfig
import java.io.StringReader
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

object EosTicketFactory {
    @JvmStatic
    fun createEosTicket(container: TariffBookingResult?, tariffContent: String, tariffName: String?, ticketType: ContentType?): TariffProductDataModel {
        // The three EOS mobile shop types count as EOS; any other type, null included, is handled
        // as a non-EOS ticket.
        val isEos = ticketType == ContentType.TARIFF_WITH_EOS_MOBILE_SHOP_SERIAL || ticketType == ContentType.TARIFF_WITH_EOS_MOBILE_SHOP_RELATION || ticketType == ContentType.TARIFF_WITH_EOS_MOBILE_SHOP_PROD
        // Among EOS types only RELATION and PROD are shop types, so SERIAL is EOS but not shop.
        val isEosShop = isEos && (ticketType == ContentType.TARIFF_WITH_EOS_MOBILE_SHOP_RELATION || ticketType == ContentType.TARIFF_WITH_EOS_MOBILE_SHOP_PROD)
        // For EOS tickets the content is parsed as JSON and the service comes from its SVC value; a
        // parse failure leaves the service null. Other tickets use the configured EOS_SERVICE,
        // defaulting to "talnolor".
        val eosService = if (!isEos) MainConfig.instance.getString("EOS_SERVICE", "talnolor") else try {
            JsonParser.parseReader(StringReader(tariffContent)).asJsonObject.get("SVC").asString
        } catch (e: Exception) {
            null
        }
        // Only the shop types read PATH from the JSON. The serial type and non-EOS tickets use the
        // raw content as the path.
        val path = if (isEosShop) {
            try {
                JsonParser.parseReader(StringReader(tariffContent)).asJsonObject.get("PATH").asString
            } catch (e: Exception) {
                // Invalid JSON, non-object JSON or a missing PATH all land here and leave the path
                // null, which skips the search.
                null
            }
        } else {
            tariffContent
        }
        if (path != null && container != null) {
            val root: TariffBookingObjectGroup? = container.bookingObjectGroups
            if (root != null) {
                // The list starts deepest first, so a match in a deeper group is found before one
                // in its ancestors.
                for (group in collectDescendants(listOf(root), arrayListOf(root), TicketChildrenGetter)) {
                    val groupPath = group.path
                    if (groupPath != null) {
                        // Groups whose path is not a case-sensitive prefix of the target are
                        // skipped; a group with a null path is still searched.
                        if (!path.startsWith(groupPath, false)) continue
                        // An exact group match returns a model with only path, service and tariff
                        // name.
                        if (groupPath == path) return TariffProductDataModel(TicketingLibraryType.EOS, path = path, service = eosService, reconstructionKey = tariffName)
                    }
                    val bookingObject = group.bookingObjectList.find { it.path == path }
                    if (bookingObject != null) {
                        val flatFare: String? = bookingObject.fareSupplier
                        val table: TicketTable? = container.fareCommon
                        // A negative product index gives no product text; otherwise the texts of
                        // that table entry are joined.
                        val productText = bookingObject.product?.let { productIdx ->
                            if (productIdx.toInt() >= 0) table?.entries?.get(productIdx.toInt())?.texts?.let { it.joinToString() } else null
                        }
                        val validFrom = bookingObject.temporalValidity?.let { date ->
                            if (date.beginTime != null && date.beginDate != null) {
                                // The timestamp starts at epoch 0, and a beginDate with fewer than
                                // five digits sets no date fields on it.
                                val ts = Timestamp(0)
                                ts.setEpochMillis(0L)
                                val dv = date.beginDate?.toInt()
                                // beginDate is read as YYMMDD or YYYYMMDD: 240315 gives day 15,
                                // month 3 and year 24, which becomes 2024.
                                if (dv != null && dv >= 10000) {
                                    val day = dv % 100
                                    val month = dv % 10000 / 100
                                    var year = dv / 10000
                                    if (year < 100) year += 2000
                                    ts.setField(Calendar.YEAR, year)
                                    ts.setField(Calendar.MONTH, month)
                                    ts.setField(Calendar.DAY_OF_MONTH, day)
                                }
                                val dayNumber = ts.daysSince1980()
                                // The time is encoded as days * 2400 + hours * 100 + minutes
                                val time = date.beginTime?.toInt()?.let { tv ->
                                    tv / 1000000 * 2400 + tv % 1000000 / 10000 * 100 + tv % 10000 / 100
                                } ?: -1
                                // For beginTime 1083000 the time is 1 × 2400 + 8 × 100 + 30 =
                                // 3230, joined with the day number since 1980; without beginTime
                                // it is -1.
                                Date(Timestamp(dayNumber, time).toEpochMillis())
                            } else null
                        }
                        // Level, customer type and stations index the table through getOrNull, so
                        // an index outside it gives null.
                        val validTo: String? = bookingObject.level?.let { lvl -> table?.entries?.let { it.getOrNull(lvl.toInt())?.texts?.let { it.joinToString() } } }
                        val restrictions: String? = bookingObject.fareProperties?.comfortLevel
                        val customer: String? = bookingObject.customerType?.let { ct -> table?.entries?.let { it.getOrNull(ct.toInt())?.texts?.let { it.joinToString() } } }
                        val textModels = ArrayList<String>()
                        // Each spatial validity index adds the joined texts of its table entry to
                        // textModels, in list order.
                        bookingObject.spatialValidity?.let { sv -> sv.vList?.let { vs -> (vs.isEmpty().let { val list = vs; if (it) emptyList() else list }).forEach { idx -> table?.entries?.let { it[idx.toInt()].texts?.let { it.joinToString()?.let { textModels.add(it) } } } } } }
                        val start: TariffLocation? = bookingObject.spatialValidity?.let { sv -> sv.originStation?.let { idx -> table?.entries?.let { it.getOrNull(idx.toInt())?.let { TariffLocation(it) } } } }
                        val end: TariffLocation? = bookingObject.spatialValidity?.let { sv -> sv.destinationStation?.let { idx -> table?.entries?.let { it.getOrNull(idx.toInt())?.let { TariffLocation(it) } } } }
                        val fareAmount = bookingObject.farePrice?.amount ?: 0
                        val fareCurrency = bookingObject.farePrice?.currency
                        // For EOS types only PROD counts as flat; non-EOS tickets take the booking
                        // object's own flatFare flag.
                        val isFlat = if (isEos) ticketType == ContentType.TARIFF_WITH_EOS_MOBILE_SHOP_PROD else bookingObject.flatFare
                        return TariffProductDataModel(TicketingLibraryType.EOS, 1, flatFare, productText, validFrom, validTo, restrictions, customer, textModels, start, null, end, fareAmount, fareCurrency, isFlat, path, tariffName, eosService)
                    }
                }
            }
        }
        // Reached when nothing matched, or when the path, container or root is null.
        return TariffProductDataModel(TicketingLibraryType.EOS, path = path, reconstructionKey = tariffName, service = eosService)
    }

    // Adds the children of the given groups to the collected ones and puts the deeper descendants in front of them
    @JvmStatic
    fun collectDescendants(list: Iterable<TariffBookingObjectGroup>, collected: ArrayList<TariffBookingObjectGroup>, childrenGetter: Function1<TariffBookingObjectGroup, Iterable<TariffBookingObjectGroup>>): ArrayList<TariffBookingObjectGroup> {
        // Example: a root with children A and B, where A has child A1. The first call collects
        // [root, A, B]. Root and A have children, so the recursion gets [A, B, A1] with an empty
        // list and returns [A1]. The result is [A1, root, A, B].
        list.forEach { collected.addAll(childrenGetter(it)) }
        val nested = ArrayList(collected.filter { it.bookingObjectGroups.isNotEmpty() })
        val grandChildren = ArrayList<TariffBookingObjectGroup>().also { acc -> nested.forEach { acc.addAll(it.bookingObjectGroups) } }.takeIf { it.isNotEmpty() }
        return ArrayList((grandChildren?.let { collectDescendants(it, ArrayList(), childrenGetter).toList() } ?: ArrayList()) + collected)
    }

    object TicketChildrenGetter : Function1<TariffBookingObjectGroup, Iterable<TariffBookingObjectGroup>> {
        override fun invoke(group: TariffBookingObjectGroup): Iterable<TariffBookingObjectGroup> = group.bookingObjectGroups
    }
}
