/*
 * Top-level conversion functions turn HCI response objects into the app's data types and turn a
 * few app values back into HCI request values. Most conversions take a shared CommonData whose
 * lists (remarks, HIM and traffic messages, icons, external contents, locations, products, styles,
 * urls) are reached by integer indices carried on each response object. Message building resolves
 * each info-text ref against those tables in a fixed order, and the first table that yields a
 * message wins. Date and time strings are read as packed decimal integers, and a null or
 * unparsable string produces an epoch-zero Timestamp instead of an exception. Error conversion
 * checks the core error type first and falls back to the frame's connection state.
 */
@file:JvmName("TalnolorConverters")

package ellazo

import android.graphics.Color
import android.text.Html
import android.text.Spanned
import android.util.Log
import de.talnolor.data.GeoPoint
import de.talnolor.data.GeoRect
import de.talnolor.data.TalnolorDataTypes
import de.talnolor.data.TalnolorMessage
import de.talnolor.data.Journey
import de.talnolor.data.JourneyFrequency
import de.talnolor.data.JourneyHandle
import de.talnolor.data.OperationDay
import de.talnolor.data.RouteStyle
import de.talnolor.data.ShapeType
import de.talnolor.data.StyledProductIcon
import de.talnolor.data.Timestamp
import de.talnolor.hci.handler.options.HciOptionHandler
import haf.LocationMode
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

fun toGeoPoint(coord: HciLocationFloorInfo) = GeoPoint(coord.latitude, coord.longitude)

fun MutableList<TalnolorMessage>.addMessages(
    data: List<HciInfoTextRef>?,
    uo: CommonData?,
    online: Boolean
) {

    // Passes null as the reference name; begOffset keeps its default of 0, so stop indices are
    // used unchanged.
    addMessagesWithOffset(data, uo, online, null)
}

/**
 * Appends at most one message per ref, and a ref that resolves in no table is dropped. begOffset
 * shifts the start and end stop indices, and productIcon becomes the reference name.
 */
fun MutableList<TalnolorMessage>.addMessagesWithOffset(
    data: List<HciInfoTextRef>?,
    uo: CommonData?,
    online: Boolean,
    productIcon: String?,
    begOffset: Int = 0
) {

    // No index can be resolved without the common tables, so nothing is added; an empty data list
    // adds nothing either.
    if (uo == null || data == null) return

    data.forEach { ref ->
        val builder = TalnolorMessage.MessageBuilder().apply {
            // The offset is added only to a present index, and a missing index becomes -1. For
            // example, startIndex 3 with begOffset 2 gives 5, and a null startIndex gives -1
            // whatever the offset.
            val beg = ref.startIndex?.let { it + begOffset } ?: -1
            val end = ref.endIndex?.let { it + begOffset } ?: -1

            // Remark, icon and external-content messages keep the id "1"; the HIM branch
            // overwrites it, and so does the traffic branch when its entry has an id.
            setId("1")
            // The remark and HIM branches later replace this with the entry's own priority.
            setPriority(ref.priority)
            setColor(ref.color.toArgb())
            setGlobal(online)
            setStartStopIndex(beg)
            setEndStopIndex(end)
            setReferenceName(productIcon)
            // A null style stays null, and any style without its own branch becomes UNKNOWN.
            setMessageStyleType(
                when (ref.styleType) {
                    null -> null
                    HciMessageStyle.C -> TalnolorDataTypes.MessageStyleType.CRITICAL
                    HciMessageStyle.I -> TalnolorDataTypes.MessageStyleType.INFO
                    HciMessageStyle.M -> TalnolorDataTypes.MessageStyleType.ANNOUNCEMENT
                    else -> TalnolorDataTypes.MessageStyleType.UNKNOWN
                }
            )
            setSort(ref.sort)
            setVolatile(!ref.isPersistent)
            ref.tags.forEach {
                addTag(it.toString())
            }
        }
        // The elvis chain tries remark, HIM, traffic, icon and external content in that order and
        // keeps the first non-null result. The remark branch runs whenever remarkIndex resolves,
        // whatever the ref's messageType.
        val msg = getOrNull(uo.remarks, ref.remarkIndex)?.let {
            // REM: Remark
            val extConts = uo.extContents
            val icons = uo.icons

            builder.setHead(it.txtS)
            builder.setLead(it.txtN)
            builder.setText(it.txtL)
            builder.setPriority(it.prio)
            // If the remark's icon index does not resolve, the icon name falls back to "empty".
            builder.setIconName(getOrNull(icons, it.iconX)?.resource ?: "empty")
            it.jid?.let { jid ->
                JourneyHandle(JourneyHandle.Source.HCI, jid)
            }
            // External content is added to a remark only for REM refs. getOrNull may return null
            // here, so toExternalContent can be called on a null receiver.
            if (ref.messageType == HciMessageType.REM) {
                val ec = getOrNull(extConts, it.extCX)
                val c = ec.toExternalContent(uo)
                builder.setExternalContent(c)
            }
            builder.build()
        } ?: run {
            // HIM: Message
            val icons = uo.icons
            // A HIM entry that resolves but fails isValid yields null, and the chain moves on to
            // the traffic branch.
            getOrNull(uo.himMessages, ref.himIndex)
                ?.takeIf { it.isValid }
                ?.let {
                    builder.setId(it.id)
                    builder.setHead(it.head)
                    builder.setLead(it.lead)
                    builder.setText(it.text)
                    builder.setPriority(it.priority)
                    // If the HIM icon index does not resolve, the icon name falls back to "him".
                    builder.setIconName(getOrNull(icons, it.iconIndex)?.resource ?: "him")
                    builder.build()
                }
        } ?: run {
            // TRAF: Traffic Message
            val icons = uo.icons
            when (ref.messageType) {
                HciMessageType.TRAF -> {
                    getOrNull(uo.trafficMessages, ref.trafficIndex)
                        ?.let {
                            // A missing traffic id leaves the id "1" set earlier.
                            it.id?.let { id -> builder.setId(id.toInt().toString()) }
                            builder.setHead(it.head)
                            builder.setText(it.text)
                            // Unlike the remark and HIM branches, there is no fallback name here,
                            // so an unresolved icon passes null.
                            builder.setIconName(getOrNull(icons, it.iconIndex)?.resource)
                            builder
                        }?.build()
                }
                else -> {
                    null
                }
            }
        } ?: run {
            // ICON: Product Icon
            when (ref.messageType.name) {
                "ICON" -> {
                    // This uses direct indexing instead of getOrNull, so an out-of-range iconIndex
                    // throws IndexOutOfBoundsException instead of skipping the ref.
                    val icon = ref.iconIndex?.let { uo.icons[it] }?.toProductIcon(uo)
                    builder.setImage(icon)
                    builder.build()
                }
                else -> {
                    null
                }
            }
        } ?: run {
            // EXTC: External Content
            val extConts = uo.extContents
            when (ref.messageType) {
                HciMessageType.EXTC -> {
                    // EXTC refs are marked as external-content-only. The content lookup may still
                    // be null when extContIndex does not resolve.
                    builder.setExternalContentOnly(true)
                    val ec = getOrNull(extConts, ref.extContIndex)
                    val c = ec.toExternalContent(uo)
                    builder.setExternalContent(c)
                    builder.build()
                }
                else -> {
                    null
                }
            }
        }
        // The message is null only when every branch returned null, and then the ref adds nothing.
        msg?.also {
            add(it)
        }
    }
}

/**
 * Treats alpha as a 0–100 value and scales it to 0–255 with integer division; alpha 50 gives
 * 50*255/100 = 127, and 100 gives 255. A null color becomes Color.TRANSPARENT.
 */
fun SColor?.toArgb(): Int = this?.let { c ->
    Color.argb(c.alpha * 255 / 100, c.red, c.green, c.blue)
} ?: Color.TRANSPARENT

/**
 * A null response, or one without clientInfo, counts as OK with no message and no url. The when
 * has no else, so it lists every ClientInfoCode value.
 */
fun LFbcResponse?.toRequestStatus(): PermissionResult {
    return this?.clientInfo?.let {
        PermissionResult(
            when (it.code) {
                ClientInfoCode.VD -> PermissionResult.PermissionStatus.DENIED
                ClientInfoCode.VH -> PermissionResult.PermissionStatus.ANNOTATED
                ClientInfoCode.OK -> PermissionResult.PermissionStatus.OK
            },
            it.msg,
            it.url
        )
    } ?: PermissionResult(PermissionResult.PermissionStatus.OK, null, null)
}

/**
 * Reads the string as an integer in YYYYMMDD or YYMMDD layout: year = ymd / 10000, month = ymd %
 * 10000 / 100, day = ymd % 100. Null, too small or unparsable input returns the epoch-zero
 * Timestamp.
 */
fun parseDate(dateStr: String?): Timestamp {
    val ts = Timestamp(0)
    // Starting from epoch zero gives a fixed result when parsing fails, because parseInt throws
    // before any field is set.
    ts.setEpochMillis(0)
    try {
        dateStr?. let {
            val ymd = Integer.parseInt(it)
            // A value below 10000 has no year digits, so the epoch-zero Timestamp is returned
            // unchanged.
            if (ymd < 10000) return ts
            val day = ymd % 100
            val month = ymd % 10000 / 100
            val year = ymd / 10000

            // A year below 100 gets 2000 added, so a parsed year of 7 becomes 2007.
            ts.setField(Calendar.YEAR, year.let { if (it < 100) it + 2000 else it })
            ts.setField(Calendar.MONTH, month)
            ts.setField(Calendar.DAY_OF_MONTH, day)
            ts.setField(Calendar.HOUR_OF_DAY, 0)
            ts.setField(Calendar.MINUTE, 0)
            ts.setField(Calendar.SECOND, 0)
            ts.setField(Calendar.MILLISECOND, 0)
        }
    } catch (e: Exception) {
        Log.i("HciUtils", "" + e.javaClass + " on converting date '" + dateStr + "'", e)
    }
    return ts
}

/**
 * The time packs an optional day count before HHMMSS. For "1021530", hour = 1021530/10000%100 +
 * 1021530/1000000*24 = 2 + 24 = 26, minute = 15 and second = 30, and hour 26 is passed to
 * setField. A null dateStr keeps the epoch-zero date from parseDate.
 */
fun parseDateTime(dateStr: String?, dateTime: String?): Timestamp {
    try {
        val i = Integer.parseInt(dateTime!!)
        // the day part of the time value counts as additional hours
        val hour = i / 10000 % 100 + i / 1000000 * 24
        val minute = i / 100 % 100
        val second = i % 100
        val ts = parseDate(dateStr)
        ts.setField(Calendar.HOUR_OF_DAY, hour)
        ts.setField(Calendar.MINUTE, minute)
        ts.setField(Calendar.SECOND, second)
        return ts
    } catch (e: Exception) {
        // Any failure, including a null dateTime hitting the !! above, is logged. The result is
        // epoch zero, so the date part is lost as well.
        Log.i("HciUtils", "" + e.javaClass + " on converting date '" + dateStr + "', time '" + dateTime + '\'', e)
    }
    return Timestamp(0).also { it.setEpochMillis(0) }
}

/**
 * Integer-divides the time by 100 to drop the last two digits, so "1430" gives 14. Null, empty or
 * unparsable input gives -1.
 */
fun parseHour(time: String?): Int {
    if (time.isNullOrEmpty()) {
        return -1
    }
    try {
        return Integer.parseInt(time) / 100
    } catch (e: Exception) {
        Log.i("HciUtils", "" + e.javaClass + " on converting time '" + time + '\'', e)
    }
    return -1
}

/**
 * The E6 integer values are passed with longitude first, followed by 0 as the third argument.
 */
fun GeoPoint.toCoordinate() = HciLocationFloorInfo(longitudeE6, latitudeE6, 0)

/**
 * Removing the dashes from the ISO date gives the same eight-digit YYYYMMDD layout that parseDate
 * reads.
 */
fun Timestamp.toDateString(): String = DateTimeFormatter.ISO_LOCAL_DATE.format(dateTime).replace("-", "")

fun GeoRect.toBoundingBox() = GeoRect2(lowerLeft.toCoordinate(), upperRight.toCoordinate())

fun Timestamp.formatTime() = formatTimeOfDay(true)

/**
 * When this timestamp lies on a later day than basetime, the day difference is prefixed as two
 * digits. One day later at 08:30 gives "01" + "083000" = "01083000", which parseDateTime reads
 * back as hour 24 + 8 = 32. A same or earlier day prints only the time.
 */
fun Timestamp.formatTimeRelative(basetime: Timestamp, omitSeconds: Boolean): String = formatTimeOfDay(omitSeconds).let {
    if (this.daysSince1980() - basetime.daysSince1980() > 0) {
        String.format(Locale.US, "%02d%s", (this.daysSince1980() - basetime.daysSince1980()), it)
    } else {
        it
    }
}

/**
 * The output is always six digits, HHMMSS, with the seconds printed as 00 when omitSeconds is
 * true.
 */
fun Timestamp.formatTimeOfDay(omitSeconds: Boolean): String = String.format(
    Locale.US,
    "%02d%02d%02d", getField(Calendar.HOUR_OF_DAY), getField(Calendar.MINUTE), if (omitSeconds) 0 else getField(Calendar.SECOND)
)

/**
 * A null list, a null index, or a negative or out-of-range index each give null instead of
 * throwing.
 */
fun <T> getOrNull(list: List<T>?, i: Int?) = list?.let { l ->
    i?.let { index ->
        l.getOrNull(index)
    }
}

/**
 * The state text joins the start and end names with ", ". It is a single name when the other is
 * missing and an empty string when the receiver is null.
 */
fun SJourney2?.createTicketPeriod(firstDate: String?, lastDate: String?): OperationDay {
    val ts1 = parseDate(firstDate)
    val ts2 = parseDate(lastDate)

    val initState: String = StringBuilder().apply {
        this@createTicketPeriod?.startName
            ?.also { sname -> append(sname) }

        this@createTicketPeriod?.endName
            ?.also { ename ->
                if (this@createTicketPeriod.startName != null) {
                    append(", ")
                }
                append(ename)
            }
    }.toString()

    // every hex digit holds the operation flags of four consecutive days
    val initOperate = this?.hexBitfield?.run {
        // Each hex digit becomes four '0'/'1' characters, left-padded with zeros and most
        // significant bit first; '3' becomes "11", which is padded to "0011". A non-hex character
        // makes parseInt throw NumberFormatException, and nothing here catches it.
        val bits = CharArray(4 * this.length)
        toCharArray().forEachIndexed { i, c ->
            StringBuilder(Integer.toBinaryString(Integer.parseInt(c.toString(), 16))).apply {
                while (length < 4) {
                    insert(0, "0")
                }

                // Each character is copied to the same position, so the loop direction does not
                // change the result.
                for (p in 3 downTo 0) {
                    bits[i * 4 + p] = this[p]
                }
            }
        }
        // The bitfield is cut to the inclusive day count; dates 9 days apart keep 10 flags. A
        // bitfield shorter than that, or a last date before the first, makes substring throw.
        String(bits).substring(0, (ts2.daysSince1980() - ts1.daysSince1980() + 1))
    }

    return OperationDay(ts1, ts2, initOperate, initState)
}

/**
 * Each side falls back to the other section only when the first is missing or its field is null.
 */
fun ConnectionSection.getLocationName(beforeChange: Boolean) = if (beforeChange) {
    arrival?.contextArrivalEvent ?: departure?.let { it.contextArrivalEvent }
} else {
    departure?.contextDepartureLine ?: arrival?.let { it.contextDepartureLine }
}

/**
 * A null response gives RESPONSE_EMPTY. Otherwise a core error type other than OK is mapped
 * through the second table, and OK defers to the connection state.
 */
fun LFbcResponse?.toServiceError(state: ConnectionState?): ConnectionError? {
    if (this == null) {
        return ConnectionError(ConnectionError.ErrorCode.RESPONSE_EMPTY, null, null)
    }
    // Only the first error message is used, and its HTML is reduced to plain text; the result is
    // null when there is no message or no text.
    val errMessage: String? = errorMessages.firstOrNull()?.errTxtOut?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY).toString() }
    val errorType = this.errorType
    if (errorType == HciErrorType.OK) {
        // Without a core error the frame's service error decides the code; a null or OK state means no error.
        val err: ConnectionError.ErrorCode? = when (state) {
            null,
            ConnectionState.OK -> {
                null
            }
            ConnectionState.PARAMETER,
            ConnectionState.METHOD,
            ConnectionState.CONTEXT,
            ConnectionState.DATE_TIME,
            ConnectionState.P_BITFIELD,
            ConnectionState.PARTIALSEARCH_INCORRECT_PARAM,
            ConnectionState.LOCATIONNAMETYPE -> {
                ConnectionError.ErrorCode.REQUEST_INVALID
            }
            ConnectionState.MEMORY -> {
                ConnectionError.ErrorCode.CGI_MEMORY
            }
            ConnectionState.LS_EARLY -> {
                ConnectionError.ErrorCode.SOT_EARLY
            }
            ConnectionState.LS_LATE -> {
                ConnectionError.ErrorCode.SOT_LATE
            }
            ConnectionState.CGI_NO_SERVER,
            ConnectionState.FAIL,
            ConnectionState.NULLPTR,
            ConnectionState.NETWORK,
            ConnectionState.CGI_SERVER_OVERLOAD -> {
                ConnectionError.ErrorCode.CGI_FAIL
            }
            ConnectionState.NOT_SUPPORTED -> {
                ConnectionError.ErrorCode.REQUEST_UNSUPPORTED
            }
            ConnectionState.CGI_NO_RESPONSE -> {
                ConnectionError.ErrorCode.CGI_COMMUNICATION
            }
            ConnectionState.SOT_BEFORE_START -> {
                ConnectionError.ErrorCode.SOT_BEFORE_START
            }
            ConnectionState.SOT_AT_DEST -> {
                ConnectionError.ErrorCode.SOT_AFTER_ARRIVAL
            }
            ConnectionState.SOT_CANCELLED -> {
                ConnectionError.ErrorCode.SOT_TRAIN_CANCELLED
            }
            ConnectionState.LOCATIONS_TOO_CLOSE -> {
                ConnectionError.ErrorCode.LOCATIONS_TOO_CLOSE
            }
            ConnectionState.INVALID_CAPTCHA_TOKEN -> {
                ConnectionError.ErrorCode.INVALID_CAPTCHA_TOKEN
            }
            ConnectionState.PLANRT_TOO_OLD -> {
                ConnectionError.ErrorCode.PLANRT_TOO_OLD
            }
            else -> {
                // codes starting with "H_" map to the error code of the same name
                val name = state.name
                if (name.startsWith("H_")) {
                    try {
                        ConnectionError.ErrorCode.valueOf(name)
                    } catch (e: Exception) {
                        ConnectionError.ErrorCode.CGI_FAIL
                    }
                } else {
                    ConnectionError.ErrorCode.UNKNOWN
                }
            }
        }
        // The state's toString becomes the second argument next to the HTML-stripped message.
        return err?.let { ConnectionError(it, state.toString(), errMessage) }
    }

    // Error types without a branch give null, so no error is reported even though errorType is not
    // OK.
    val err: ConnectionError.ErrorCode? = when (errorType) {
        HciErrorType.AUTH -> {
            ConnectionError.ErrorCode.AUTHENTIFICTAION
        }
        HciErrorType.ERROR -> {
            ConnectionError.ErrorCode.UNKNOWN
        }
        HciErrorType.MEMORY -> {
            ConnectionError.ErrorCode.CGI_MEMORY
        }
        HciErrorType.NULLPTR,
        HciErrorType.VERSION -> {
            ConnectionError.ErrorCode.CGI_FAIL
        }
        HciErrorType.PARSE -> {
            ConnectionError.ErrorCode.REQUEST_INVALID
        }
        HciErrorType.WRITE -> {
            ConnectionError.ErrorCode.CGI_VERSION
        }
        HciErrorType.CLIENTVERSION -> {
            ConnectionError.ErrorCode.UPDATE_REQUIRED
        }
        HciErrorType.HAMM -> {
            ConnectionError.ErrorCode.HAMM
        }
        HciErrorType.HAMM_LOAD -> {
            ConnectionError.ErrorCode.HAMM_LOAD
        }
        HciErrorType.GRAPH -> {
            ConnectionError.ErrorCode.GRAPH
        }
        HciErrorType.SUB_GRAPH -> {
            ConnectionError.ErrorCode.SUB_GRAPH
        }
        HciErrorType.VIEW -> {
            ConnectionError.ErrorCode.VIEW
        }
        else -> {
            null
        }
    }

    return err?.let { ConnectionError(it, errorType.name, errMessage) }
}

/**
 * A null or unlisted shape type becomes ShapeType.Unknown.
 */
fun HciShapeType?.toShapeType() = when (this) {
    HciShapeType.R -> {
        ShapeType.Rectangle
    }
    HciShapeType.B -> {
        ShapeType.Stroke
    }
    HciShapeType.C -> {
        ShapeType.Circle
    }
    HciShapeType.RES -> {
        ShapeType.Resource
    }
    else -> {
        ShapeType.Unknown
    }
}

/**
 * The when has no else, so every ScoringType value must have a branch here, and a new value needs
 * one.
 */
fun toSortType(scoringType: ScoringType): TalnolorDataTypes.ConnectionSortType = when (scoringType) {
    ScoringType.TI -> {
        TalnolorDataTypes.ConnectionSortType.DURATION
    }
    ScoringType.DT -> {
        TalnolorDataTypes.ConnectionSortType.TIME_DEPARTURE
    }
    ScoringType.AT -> {
        TalnolorDataTypes.ConnectionSortType.TIME_ARRIVAL
    }
    ScoringType.CF -> {
        TalnolorDataTypes.ConnectionSortType.COMFORT
    }
    ScoringType.CO -> {
        TalnolorDataTypes.ConnectionSortType.PRICE
    }
    ScoringType.UT -> {
        TalnolorDataTypes.ConnectionSortType.USEABLE_TIME
    }
    ScoringType.PT -> {
        TalnolorDataTypes.ConnectionSortType.TIME_AUTO
    }
    ScoringType.CO_2 -> {
        TalnolorDataTypes.ConnectionSortType.CO_2
    }
    ScoringType.OC -> {
        TalnolorDataTypes.ConnectionSortType.OCCUPATION
    }
    ScoringType.CAL -> {
        TalnolorDataTypes.ConnectionSortType.CALORIES
    }
}

/**
 * Returns null if either input is null. Only IN_TRAIN and AT_PASSED_STOP carry a train name. In
 * IN_TRAIN, cnLocX2 gives the next stop; in the other modes it gives the current stop.
 */
fun CommonData?.toSotInfo(state: RequestContext?): SotConfig? {
    if((state == null) || (this == null)) return null
    val locations = this.locations

    var trainName: String? = null
    // These are assigned once in each when branch, and the compiler checks that every branch sets
    // mode, stopName and nextStopName.
    val mode: TalnolorDataTypes.SotMode
    val stopName: String?
    val nextStopName: String?
    when (state.locationMode) {
        LocationMode.IN_TRAIN -> {
            mode = TalnolorDataTypes.SotMode.IN_TRAIN
            trainName = state.trainName
            getOrNull(locations, state.trainLocX)
            nextStopName = getOrNull(locations, state.cnLocX2)?.name
            stopName = null
        }
        LocationMode.AT_CHANGE_STOP -> {
            mode = TalnolorDataTypes.SotMode.AT_CHANGE_STOP
            stopName = getOrNull(locations, state.cnLocX2)?.name
            getOrNull(locations, state.cnMissedLocX2)
            nextStopName = null
        }
        LocationMode.AT_PASSED_STOP -> {
            mode = TalnolorDataTypes.SotMode.AT_PASSED_STOP
            trainName = state.trainName
            stopName = getOrNull(locations, state.cnLocX2)?.name
            nextStopName = null
        }
        LocationMode.AT_DESTINATION -> {
            mode = TalnolorDataTypes.SotMode.AT_DESTINATION
            stopName = getOrNull(locations, state.cnLocX2)?.name
            nextStopName = null
        }
        else -> {
            mode = TalnolorDataTypes.SotMode.UNKNOWN
            nextStopName = null
            stopName = null
        }
    }

    return SotConfig(
        mode,
        trainName,
        stopName,
        nextStopName
    )
}



/**
 * A null handler gives false. Otherwise the modified "baim" option is read when defaults are
 * omitted, and the plain option otherwise; any value except null or "notBarrierfree" counts as
 * barrier-free.
 */
fun isBarrierFree(rp: RequestParams2, handler: HciOptionHandler<*>?) = (
    if (handler != null) {
        when(handler.isOmitDefault) {
            true -> rp.getModifiedOption<String>("baim")
            else -> rp.getOption<String>("baim")
        } as String?
    } else {
        null
    }
).let {
    !(it == null || it == "notBarrierfree")
}

/**
 * A null style gives transparent colors, zIndex 0 and SOLID. Its icon indices become -1, which
 * getOrNull turns into null before createProductIcon is called.
 */
fun SPolylineStyle?.toPolylineStyle(
    common: CommonData,
    product: SProduct?,
) = RouteStyle(
    0,
    this?.foreground.toArgb(),
    this?.border.toArgb(),
    this?.zIndex ?: 0,
    when (this?.lineStyle) {
        HciLineStyle.DOT -> {
            TalnolorDataTypes.LineStyle.DOTTED
        }
        else -> {
            TalnolorDataTypes.LineStyle.SOLID
        }
    },
    common.icons.getOrNull(this?.startIconIndex ?: -1).createProductIcon(product),
    common.icons.getOrNull(this?.endIconIndex ?: -1).createProductIcon(product)
)

fun ellazo.Journey.toJourney(
    common: CommonData,
): Journey {
    // A product index that does not resolve throws AssertionError instead of returning a partial
    // Journey.
    val product = getOrNull(common.products, productIndex)
        ?: throw AssertionError("list item must not be null")
    return Journey(
        product.toProduct(common),
        TalnolorDataTypes.ProblemState.NOINFO,
        null,
        description,
        frequency?.let { frequency ->
            JourneyFrequency(
                frequency.journeyList.map {
                    // Frequency journeys are converted recursively with the same common tables.
                    it.toJourney(common)
                },
                frequency.minInterval,
                frequency.maxInterval
            )
        },
        subscriptionState != null && subscriptionState != SubscriptionState.N,
        JourneyHandle(JourneyHandle.Source.HCI, handleId),
        !((handleId == null) || (handleId.isEmpty())),
        null,
        this.position?.let { toGeoPoint(it) },
        ArrayList(this.imageIndices.map {
            // This uses direct indexing, so an out-of-range image index throws
            // IndexOutOfBoundsException.
            common.urls[it].url
        }),
        getOrNull(common.styles, overviewStyleIndex)
            .toPolylineStyle(
                common,
                product,
        ),
        getOrNull(common.styles, routeStyleIndex).toPolylineStyle(
            common,
            product,
        )
    )
}

/** Returns the icon that an icoX points to in the common icons, or null when there is none. */
fun getIcon(icons: List<HciIcon>, index: Int?): HciIcon? = index?.let { icons.getOrNull(it) }

/**
 * The resource name is lowercased, zIndex defaults to 0, and the url is reached by direct
 * indexing, which throws when urlX is out of range.
 */
fun LFbcIcon.toProductIcon(common: CommonData) = StyledProductIcon(
    resource?.lowercase(),
    shapeResource ?: shape.toString(),
    foreground.toArgb(),
    background.toArgb(),
    border.toArgb(),
    zIndex ?: 0,
    textShort,
    text,
    shape.toShapeType(),
    textAlt,
    urlX?.let { common.urls[it] }?.url
)
