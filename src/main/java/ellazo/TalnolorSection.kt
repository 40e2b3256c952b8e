/*
 * Wraps one section of a connection response, chosen by index, as an individual-transport section.
 * Construction collects the section's messages and resolves the product from the gis data. It
 * turns the traffic messages of the gis and its segments into affected locations and route
 * segments stored as attachedInfo. It then builds extras through RouteUtils.toLocation and appends
 * their messages. The getters read the same section and look up styles, products and info texts in
 * the shared common tables by index.
 */
package ellazo

import de.talnolor.data.GisData
import de.talnolor.data.TalnolorDataTypes.ChangeRating
import de.talnolor.data.TalnolorDataTypes.IVGisType
import de.talnolor.data.TalnolorMessage
import de.talnolor.data.Location
import de.talnolor.data.Product
import de.talnolor.data.RouteSegment
import de.talnolor.data.RouteStyle
import de.talnolor.data.Stop
import de.talnolor.data.StyledProductIcon

import de.talnolor.hci.model.HCIConSectionType as SectionType
import de.talnolor.hci.model.HCIMessageType
import java.util.ArrayList
import java.util.Vector

class TalnolorSection(
    @JvmField val connection: ConnectionData,
    @JvmField val common: CommonData,
    @JvmField val sectionIndex: Int,
) : IvSection, HciConnection {

    /**
     * Read once at construction; sectionIndex must lie within connection.sections.
     */
    @JvmField val section: ConnectionSection = connection.sections[sectionIndex]
    @JvmField val messages = ArrayList<TalnolorMessage>()
    @JvmField var operator: Product? = null
    @JvmField var attachedInfo: AttachedInfo? = null
    @JvmField var extras: GisData? = null

    init {
        // Section messages come first; the messages from extras are appended at the end of init.
        messages.addMessages(section.msgL, common, false)

        // Without gis data, operator and attachedInfo stay null.
        section.gis?.let { gis ->
            operator = getOrNull(common.products, gis.prodX)
                ?.let { it.toProduct(common) }

            val locationMapper = LocationMapper()
            var additionalRoutes: List<RouteSegment>? = null
            val locations = Vector<Location>()

            val na = listOf<HciInfoTextRef>()

            val displays = gis.msgL
            // Segment messages are placed before the gis-level messages when the two are combined
            // below.
            val infoTextRefs = gis.segL.flatMap { l -> l.msgL }

            // Traffic messages contribute affected locations and route segments.
            val messageRefs = (infoTextRefs + displays).filter {
                it.messageType == HCIMessageType.TRAF
            }
                .mapNotNull { infoTextRef ->
                    getOrNull(common.trafficMessages, infoTextRef.trafficIndex)
                }

            for (ref in messageRefs) {
                getOrNull(common.locations, ref.locationIndex)?.let {
                    var location = locationMapper.toLocation(common, it)
                    val name = ref.locationName
                    // A message's own location name replaces the mapped name, and copy keeps the
                    // location's other fields.
                    if (name != null) {
                        location = location.copy(name = name)
                    }
                    locations.add(location)
                }

                val color = getOrNull(common.icons, ref.iconIndex)?.foreground?.let { icon ->
                    icon.toArgb()
                }

                // Each message with route data replaces the routes gathered so far, while one
                // without route data keeps them. With three traffic messages where the first and
                // third carry routes, only the segments of the third remain.
                additionalRoutes = ref.routeData?.let {
                    RouteUtils.mapStops(it, common).map { routeRef ->
                        val routeStyle = if (color != null) {
                            routeRef.line?.let { style -> RouteStyle.copyWithColor(style, color, 253) }
                        } else {
                            routeRef.line
                        }

                        RouteSegment(routeRef.getGisRoute(), routeStyle)
                    }
                } ?: additionalRoutes
            }

            // attachedInfo is created only when at least one location or route was found.
            if (locations.isNotEmpty() || !additionalRoutes.isNullOrEmpty()) {
                attachedInfo = AttachedInfo().apply {
                    this.locations = locations
                    this.routes = additionalRoutes
                }
            }
        }

        // Runs whether or not gis exists, and its result must be non-null, or the following line
        // throws.
        extras = RouteUtils.toLocation(section, common)
        messages.addAll(extras!!.messages)
    }

    override fun isHidden(): Boolean = false

    fun getFare(): RouteStyle? {
        // Without gis the result is a default style; otherwise the style at sumLDrawStyleX is
        // combined with the section's product.
        val gis = section.gis ?: return RouteStyle()
        return getOrNull(common.styles, gis.sumLDrawStyleX).toPolylineStyle(
            common,
            getOrNull(common.products, gis.prodX)
        )
    }

    fun getAlternativeFare(): RouteStyle? {
        // Works like getFare, but uses the style at resLDrawStyleX.
        val gis = section.gis ?: return RouteStyle()
        return getOrNull(common.styles, gis.resLDrawStyleX).toPolylineStyle(
            common,
            getOrNull(common.products, gis.prodX)
        )
    }

    fun getIdentifier(): String? = section.sectionId

    fun hasLabel(z: Boolean): Boolean = getLabel(z) != null

    override fun getArrivalStop(): Stop? = StopBuilder.arrivalStop(connection, common, sectionIndex)

    /**
     * durR is preferred over durS; the result is -1 when neither is set or there is no gis.
     */
    override fun getDuration(): Int {
        val gis = section.gis ?: return -1
        gis.durR?.let { return parseHour(it) }
        gis.durS?.let { return parseHour(it) }
        return -1
    }

    override fun getMessageContainers(): List<MessageContainer2?> = ArrayList<MessageContainer2?>().apply {
        add(departureStop)
        add(arrivalStop)
    }

    override fun getDepartureStop(): Stop? = StopBuilder.departureStop(connection, common, sectionIndex)

    /**
     * A zero or missing distance is reported as -1.
     */
    override fun getDistance(): Int {
        val gis = section.gis ?: return -1
        val distance = gis.dist
        if (distance != null && distance != 0) {
            return distance
        }
        return -1
    }

    /**
     * Without a product, a fallback icon is built from no icon data.
     */
    override fun getIcon(): StyledProductIcon? {
        val product = operator
        return if (product != null) product.icon else (null as HciIcon?).createProductIcon(null)
    }

    override fun getMessage(index: Int): TalnolorMessage? = messages[index]

    override fun getMessageCount(): Int = messages.size

    override fun getName(): String? = operator?.name

    /**
     * Any section type not listed, such as a journey, gives UNKNOWN.
     */
    override fun getType(): IVGisType? = when (section.type) {
        SectionType.TRSF -> IVGisType.TRANSFER
        SectionType.WALK -> IVGisType.WALK
        SectionType.BIKE -> IVGisType.BIKE
        SectionType.KISS -> IVGisType.KISSRIDE
        SectionType.PARK -> IVGisType.PARKRIDE
        SectionType.TAXI -> IVGisType.TAXI
        SectionType.TETA -> IVGisType.TETA
        SectionType.DEVI -> IVGisType.DEVIATION
        SectionType.CHKI -> IVGisType.CHECKIN
        SectionType.CHKO -> IVGisType.CHECKOUT
        else -> IVGisType.UNKNOWN
    }

    fun getChangeRating(): ChangeRating? = ChangeRating.NO_INFO

    fun isAccessible(): Boolean = section.hidden

    fun getAttachedInfo(): AttachedInfo? = attachedInfo

    fun setExtras(h: GisData?) {
        this.extras = h
    }

    override fun getLabel(z: Boolean): String? = section.getLocationName(z)

    override fun getPartialReconstruction(beforeReferencePosition: Boolean): String? = section.getPartialReconstruction(beforeReferencePosition)

    /**
     * Scans the info texts referenced by rRefL, indexing common.infoTexts directly. The first
     * type-A entry whose code equals indoor, ignoring case (so INDOOR also matches), returns true.
     */
    fun isIndoor(): Boolean {
        val gis = section.gis ?: return false
        for (idx in gis.rRefL.indices) {
            val infoRef = common.infoTexts[gis.rRefL[idx]]
            if (infoRef.type == HciProductInfoType.A && infoRef.code != null) {
                if ("indoor".equals(infoRef.code, ignoreCase = true)) {
                    return true
                }
            }
        }
        return false
    }

    override fun getGisData(): GisData? = extras

    override fun setGisData(gisData: GisData) {
        extras = gisData
    }

    override fun getDeparture(): Stop? = departureStop

    override fun getArrival(): Stop? = arrivalStop

    override fun isEnabled(): Boolean = true

    override fun isSelected(): Boolean = false

    override fun getPosition(): LocationResult2? = null
}

/** Returns the style recoloured: its line in [color] with the alpha [alpha] (0-255). */
private fun RouteStyle.Companion.copyWithColor(style: RouteStyle, color: Int, alpha: Int): RouteStyle =
    style.copy(foregroundColor = (color and 0xFFFFFF) or (alpha shl 24))
