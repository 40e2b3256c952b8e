package ellazo

import de.talnolor.data.GisData
import de.talnolor.data.TalnolorDataTypes.ChangeRating
import de.talnolor.data.TalnolorDataTypes.IVGisType
import de.talnolor.data.TalnolorMessage
import de.talnolor.data.Location
import de.talnolor.data.Product
import de.talnolor.data.RouteInfo
import de.talnolor.data.RouteSegment
import de.talnolor.data.RouteStyle
import de.talnolor.data.Stop
import de.talnolor.data.StyledProductIcon

import java.util.ArrayList
import java.util.Vector

/**
 * Turns the section at sectionIndex into an individual-transport section, drawing on the shared
 * tables in common.
 */
class TalnolorSection(
    @JvmField val connection: ConnectionData,
    @JvmField val common: CommonData,
    @JvmField val sectionIndex: Int,
) : IvSection, HciConnection {

    @JvmField val section: ConnectionSection = connection.sections[sectionIndex]
    @JvmField val messages = ArrayList<TalnolorMessage>()
    @JvmField var operator: Product? = null
    @JvmField var attachedInfo: AttachedInfo? = null
    @JvmField var extras: GisData? = null

    init {
        ConfigUtils.addMessages(messages, section.messages, common, false)

        // Only a section with GIS data gets an operator and attached traffic info; extras are
        // built either way.
        section.gis?.let { gis ->
            operator = ConfigUtils.getOrNull(common.vehicles, gis.productIndex)
                ?.let { ProductMapper.toProduct(it, common) }

            val locationMapper = LocationMapper()
            var additionalRoutes: List<RouteSegment>? = null
            val locations = Vector<Location>()

            val na = listOf<HciInfoTextRef>()

            val displays = gis.messageRefs ?: na
            // The section's own messages and its segments' messages are joined, and only traffic
            // messages are kept; indices that do not resolve are dropped.
            val infoTextRefs = gis.segments.flatMap { l -> l.messageRefs ?: na }

            // Traffic messages contribute affected locations and route segments.
            val messageRefs = (infoTextRefs + displays).filter {
                it.type == MessageType.TRAF
            }
                .mapNotNull { infoTextRef ->
                    ConfigUtils.getOrNull(common.outMsgs, infoTextRef.messageIndex)
                }

            for (ref in messageRefs) {
                ConfigUtils.getOrNull(common.locations, ref.locationIndex)?.let {
                    var location = locationMapper.toLocation(common, it)
                    val name = ref.locationName
                    // A location name carried on the message replaces the name the location mapper
                    // produced.
                    if (name != null) {
                        location = location.copy(name)
                    }
                    locations.add(location)
                }

                val color = ConfigUtils.getOrNull(common.icons, ref.iconIndex)?.color?.let { icon ->
                    ConfigUtils.toColor(icon)
                }

                // Each traffic message replaces additionalRoutes, so only the routes of the last
                // message with route data survive. Locations, by contrast, pile up across all
                // messages.
                additionalRoutes = ref.routeData?.let {
                    SectionExtrasBuilder.toRouteSegments(it, common).map { routeRef ->
                        val routeStyle = if (color != null) {
                            // When the message icon has a color, the route style is recolored with
                            // it using the fixed value 253.
                            routeRef.style?.let { style -> RouteStyle.copyWithColor(style, color, 253) }
                        } else {
                            routeRef.style
                        }

                        RouteSegment(routeRef.coordinates, routeStyle)
                    }
                }
            }

            // Attached info is created only when there is at least one location or at least one
            // route.
            if (locations.isNotEmpty() || !additionalRoutes.isNullOrEmpty()) {
                attachedInfo = AttachedInfo().apply {
                    this.locations = locations
                    this.routes = additionalRoutes
                }
            }
        }

        extras = SectionExtrasBuilder.toGisData(section, common)
        // Relies on toGisData returning non-null; if it returned null, construction would throw
        // here.
        messages.addAll(extras!!.messages)
    }

    override fun isHidden(): Boolean = false

    override fun getFare(): RouteStyle? {
        val gis = section.gis ?: return RouteStyle()
        return ConfigUtils.toRouteStyle(
            ConfigUtils.getOrNull(common.styles, gis.styleIndex),
            common,
            ConfigUtils.getOrNull(common.vehicles, gis.productIndex)
        )
    }

    override fun getTrackNumber(): Int {
        return section.trainInfo?.trackNumber?.let { ConfigUtils.toInt(it) } ?: 0
    }

    override fun getAlternativeFare(): RouteStyle? {
        val gis = section.gis ?: return RouteStyle()
        return ConfigUtils.toRouteStyle(
            ConfigUtils.getOrNull(common.styles, gis.alternativeStyleIndex),
            common,
            ConfigUtils.getOrNull(common.vehicles, gis.productIndex)
        )
    }

    override fun getIdentifier(): String? = section.id

    override fun hasLabel(z: Boolean): Boolean = getDisplayLabel(z) != null

    override fun getDestination(): Stop? = SectionConverter.arrivalStop(connection, common, sectionIndex)

    /**
     * The value durR comes first and durS is used only when durR is absent; -1 means no GIS data
     * or neither value present.
     */
    override fun getProductCode(): Int {
        val gis = section.gis ?: return -1
        gis.durR?.let { return ConfigUtils.toInt(it) }
        gis.durS?.let { return ConfigUtils.toInt(it) }
        return -1
    }

    override fun getStopsWithSections(): List<MessageContainer?> = ArrayList<MessageContainer?>().apply {
        add(origin)
        extras?.let { addAll(it.stops) }
        add(destination)
    }

    override fun getOrigin(): Stop? = SectionConverter.departureStop(connection, common, sectionIndex)

    override fun getDistance(): Int {
        val gis = section.gis ?: return -1
        val distance = gis.distance
        // A distance of 0 is treated the same as a missing one, and both give -1.
        if (distance != null && distance != 0) {
            return distance
        }
        return -1
    }

    override fun getIcon(): StyledProductIcon? {
        val product = operator
        return if (product != null) product.icon else ProductIconFactory.create(null, null)
    }

    override fun getMessage(index: Int): TalnolorMessage? = messages[index]

    override fun getMessageCount(): Int = messages.size

    override fun getName(): String? = operator?.name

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

    override fun getChangeRating(): ChangeRating? = ChangeRating.NO_INFO

    override fun getTrainNumber(): String? = section.trainInfo?.trainNumber

    /**
     * This returns the section's hidden flag.
     */
    override fun isAccessible(): Boolean = section.hidden

    override fun getAttachedInfo(): AttachedInfo? = attachedInfo

    override fun setExtras(h: GisData?) {
        this.extras = h
    }

    override fun getDisplayLabel(z: Boolean): String? = ConfigUtils.getDisplayLabel(section, z)

    override fun isIndoor(): Boolean {
        val gis = section.gis ?: return false
        for (idx in gis.remarkIndices.indices) {
            // Remark indices are used directly on infoTexts without a bounds check.
            val infoRef = common.infoTexts[gis.remarkIndices[idx]]
            if (infoRef.type == HciProductInfoType.A && infoRef.code != null) {
                if ("indoor".equals(infoRef.code, ignoreCase = true)) {
                    return true
                }
            }
        }
        return false
    }

    override fun getRouteInfo(): RouteInfo? = extras!!.routeInfo

    override fun getExtras(): GisData? = extras
}
