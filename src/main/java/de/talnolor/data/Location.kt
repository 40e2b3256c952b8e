/*
 * Location is an immutable, serializable description of a place: its name, type code, position,
 * icons, products and display hints. Builder takes every field from an existing Location, lets
 * callers change them, and build() returns a new instance. Equality and hashing use only
 * historyKey, so two instances with the same name, type and description are equal even when their
 * position or other fields differ. serialize writes JSON through JsonCodec. deserialize reads that
 * JSON, or falls back to a legacy "§"-separated format that it parses index by index into a
 * Builder.
 */
package de.talnolor.data

import android.util.Log
import com.google.gson.JsonParser
import de.talnolor.utils.ByteArrayTools
import ellazo.ExternalContentParser
import ellazo.JsonCodec
import ellazo.JsonUtils
import ellazo.MessageContainer2
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import java.io.StringReader

@Serializable
public data class Location @JvmOverloads constructor(
    val name: String = "",
    val type: Int = Location.TYP_UNDEFINED,
    val geoPoint: GeoPoint? = null,
    val altitude: Int = 99999999,
    val stationNumber: Int = 0,
    val provider: String? = null,
    val distance: Int = 0,
    val remoteId: String? = null,
    val isToRefine: Boolean = false,
    val icon: StyledProductIcon? = null,
    val iconResource: String? = null,
    val productMask: Int = 0,
    val wasCurrentPosition: Boolean = false,
    val accuracyInMeters: Int? = null,
    val infotexts: List<InfoText> = emptyList(),
    val interAppUrl: String? = null,
    val websiteURL: String? = null,
    val dataGrids: List<DataGrid> = emptyList(),
    val messages: List<TalnolorMessage> = emptyList(),
    val mainMast: Location? = null,
    val isMapSelectable: Boolean = true,
    val tariff: TariffData? = null,
    val extCont: ExternalContent? = null,
    val description: String? = null,
    val contentStyle: LocationContentStyle? = null,
    val mapDisplayMode: TalnolorDataTypes.LocationMapDisplayMode? = null,
    val mapMarkerContentStyleTemplateId: String? = null,
    val isFavorable: Boolean = true,
    val isUpToDate: Boolean = type == TYP_ADRESSE || type == TYP_COORDINATE,
    val products: List<Product> = emptyList(),
    val childLocations: List<Location> = emptyList(),
    val floorInfo: FloorInfo? = null,
    val serviceAreaQuery: String? = null,
    val externalObjectId: String? = null,
    val externalReferenceId: String? = null,
    val poiCategory: String? = null
) : MessageContainer2 {
    // This is computed in the initializer, so copy() and Builder.build() work it out again from
    // the new externalReferenceId.
    val isExternal: Boolean = externalReferenceId != null

    // Builder is a mutable mirror of Location's constructor parameters. Every path into it goes
    // through the Location-copying constructor.
    class Builder {
        var name: String
        var type: Int
        var geoPoint: GeoPoint?
        var altitude: Int
        var stationNumber: Int
        var provider: String?
        var distance: Int
        var remoteId: String?
        var isToRefine: Boolean
        var icon: StyledProductIcon?
        var iconResource: String?
        var productMask: Int
        var wasCurrentPosition: Boolean
        var accuracyInMeters: Int?
        var infotexts: List<InfoText>
        var interAppUrl: String?
        var websiteURL: String?
        var dataGrids: List<DataGrid>
        var messages: List<TalnolorMessage>
        var mainMast: Location?

        var isMapSelectable: Boolean
        var tariff: TariffData?
        var extCont: ExternalContent?

        var contentStyle: LocationContentStyle?
        var mapDisplayMode: TalnolorDataTypes.LocationMapDisplayMode?
        var description: String?
        var mapMarkerContentStyleTemplateId: String?

        var isFavorable: Boolean
        /**
         * isUpToDate is a val, so it keeps the source location's value. Changing type on the
         * builder does not recompute it.
         */
        val isUpToDate: Boolean
        var products: List<Product>
        var childLocations: List<Location>
        var floorInfo: FloorInfo?
        var serviceAreaQuery: String?
        var externalObjectId: String?
        val externalReferenceId: String?
        var poiCategory: String?

        constructor() : this(Location())

        /**
         * Each property is assigned directly, so the builder and the source location share the
         * same list and object instances.
         */
        constructor(location: Location) {
            name = location.name
            type = location.type
            geoPoint = location.geoPoint
            altitude = location.altitude
            stationNumber = location.stationNumber
            provider = location.provider
            distance = location.distance
            remoteId = location.remoteId
            isToRefine = location.isToRefine
            icon = location.icon
            iconResource = location.iconResource
            productMask = location.productMask
            wasCurrentPosition = location.wasCurrentPosition
            accuracyInMeters = location.accuracyInMeters
            infotexts = location.infotexts
            interAppUrl = location.interAppUrl
            websiteURL = location.websiteURL
            dataGrids = location.dataGrids
            messages = location.messages
            mainMast = location.mainMast
            isMapSelectable = location.isMapSelectable
            tariff = location.tariff
            extCont = location.extCont
            description = location.description
            contentStyle = location.contentStyle
            mapDisplayMode = location.mapDisplayMode
            mapMarkerContentStyleTemplateId = location.mapMarkerContentStyleTemplateId
            isFavorable = location.isFavorable
            isUpToDate = location.isUpToDate
            products = location.products
            childLocations = location.childLocations
            floorInfo = location.floorInfo
            serviceAreaQuery = location.serviceAreaQuery
            externalObjectId = location.externalObjectId
            externalReferenceId = location.externalReferenceId
            poiCategory = location.poiCategory
        }

        constructor(name: String) : this(name, TYP_UNDEFINED)

        /**
         * This builds a temporary Location so that the type-based defaults apply. For example,
         * Builder("X", TYP_ADRESSE) starts with isUpToDate true, and it stays true even if type is
         * changed later.
         */
        constructor(name: String, type: Int) : this(Location(name, type))

        /**
         * Arguments are passed by position in constructor order. A new constructor parameter must
         * be inserted here at the same position, or the values that follow it shift into the wrong
         * fields.
         */
        fun build(): Location {
            // serviceAreaQuery is passed on from the builder, so a rebuilt location keeps it.
            return Location(
                name,
                type,
                geoPoint,
                altitude,
                stationNumber,
                provider,
                distance,
                remoteId,
                isToRefine,
                icon,
                iconResource,
                productMask,
                wasCurrentPosition,
                accuracyInMeters,
                infotexts,
                interAppUrl,
                websiteURL,
                dataGrids,
                messages,
                mainMast,
                isMapSelectable,
                tariff,
                extCont,
                description,
                contentStyle,
                mapDisplayMode,
                mapMarkerContentStyleTemplateId,
                isFavorable,
                isUpToDate,
                products,
                childLocations,
                floorInfo,
                serviceAreaQuery,
                externalObjectId,
                externalReferenceId,
                poiCategory
            )
        }

        /**
         * The argument order is latitude, then longitude. legacyDeserialize relies on this when it
         * passes (y, x).
         */
        fun setGeoPoint(lat: Int, lon: Int) {
            geoPoint = GeoPoint(lat, lon)
        }
    }

    // All current-position locations share one key. Other locations join name, type and
    // description with no separator: name "Main", type 1 and no description give "Main1". equals
    // and hashCode depend on this key.
    val historyKey: String
        get() = if (type == TYP_CURRENT_POS) "CUR_POS" else name + type + description.orEmpty()

    // An explicit iconResource takes precedence over the icon's own resource.
    val iconName: String?
        get() = iconResource ?: icon?.iconResource

    fun getMainMastOrThis(): Location {
        return mainMast ?: this
    }

    // A location with no icon sorts at z-index 0.
    val zIndex: Int
        get() = icon?.zIndex ?: 0

    // TYP_UNDEFINED, TYP_MCP, TYP_HAILING_POINT, TYP_DUMMY and any unknown code all map to
    // "location".
    fun getTypeAsNameString(): String {
        return when (type) {
            TYP_STATION -> "station"
            TYP_ADRESSE -> "address"
            TYP_POI -> "poi"
            TYP_COORDINATE -> "coordinate"
            TYP_CURRENT_POS -> "currentpos"
            TYP_CONTACT -> "contact"
            TYP_INDOOR -> "indoor"
            else -> "location"
        }
    }

    // A location counts as having opening hours when any data grid has the type code "OH".
    fun hasOpeningHours(): Boolean {
        return dataGrids.any { "OH" == it.type }
    }

    // Service information is detected the same way, through a data grid with the type code "S".
    fun hasServiceInformation(): Boolean {
        return dataGrids.any { "S" == it.type }
    }

    // An index out of range gives null instead of throwing.
    override fun getMessage(index: Int): TalnolorMessage? {
        return messages.getOrNull(index)
    }

    override fun getMessageCount(): Int {
        return messages.size
    }

    // The result is null when the name is empty or the location has neither a station number nor a
    // position. For type 1, name "A", station 42 and a point with longitude 8000000 and latitude
    // 50000000, the key is "1|A|42|8000000,50000000"; longitude comes before latitude.
    fun createKey(): String? {
        if (name.isEmpty()) {
            return null
        }
        if (stationNumber == 0 && geoPoint == null) {
            return null
        }
        var sb = type.toString() + "|" + name
        if (stationNumber != 0) {
            sb += "|$stationNumber"
        }
        if (geoPoint != null) {
            sb += "|${geoPoint.longitudeE6},${geoPoint.latitudeE6}"
        }
        return sb
    }

    // This replaces the data-class equality. Only historyKey is compared, and any object that is
    // not a Location is unequal.
    override fun equals(other: Any?): Boolean {
        return (other as? Location)?.historyKey == this.historyKey
    }

    // The hash is taken from historyKey so that it stays consistent with equals.
    override fun hashCode(): Int {
        return historyKey.hashCode()
    }

    // Callers that cannot continue without a position use this. It throws IllegalStateException,
    // naming the location.
    fun requireGeoPoint(): GeoPoint {
        return geoPoint ?: throw IllegalStateException("Location $name has undefined position.")
    }

    fun serialize(): String {
        return serialize(false)
    }

    // A copy is made only when there are products to strip. Otherwise the location is encoded as
    // it is.
    fun serialize(withoutProducts: Boolean): String {
        return JsonCodec.json.encodeToString(serializer(), if (withoutProducts && products.isNotEmpty()) copy(products = emptyList()) else this)
    }

    // The result is null when no display mode is set or the mode is neither EXPANDED nor
    // COLLAPSED.
    fun shouldExpand(): Boolean? {
        return when (mapDisplayMode) {
            TalnolorDataTypes.LocationMapDisplayMode.EXPANDED -> true
            TalnolorDataTypes.LocationMapDisplayMode.COLLAPSED -> false
            else -> null
        }
    }

    // Only the name is returned, so log output shows no type or position.
    override fun toString(): String {
        return name
    }

    // These codes are stored in legacy field 1 and in the JSON form. Changing a value would
    // misread stored locations.
    companion object {
        const val TYP_UNDEFINED: Int = 0
        const val TYP_STATION: Int = 1
        const val TYP_ADRESSE: Int = 2
        const val TYP_POI: Int = 3
        const val TYP_COORDINATE: Int = 4
        const val TYP_MCP: Int = 9
        const val TYP_HAILING_POINT: Int = 8
        const val TYP_CONTACT: Int = 101
        const val TYP_DUMMY: Int = 99
        const val TYP_CURRENT_POS: Int = 98
        const val TYP_INDOOR: Int = 102

        /**
         * A null input gives null. Text starting with "{" is decoded as JSON, and any other text
         * goes to the legacy parser.
         */
        @JvmStatic
        fun deserialize(serialized: String?): Location? {
            return if (serialized == null) null else if (serialized.startsWith("{")) JsonCodec.json.decodeFromString(serializer(), serialized) else legacyDeserialize(serialized)
        }

        /**
         * The text is split on "§", and each field is read by its index. Missing trailing fields
         * leave the Builder defaults in place. For most string fields, the literal text "null"
         * means the value is absent.
         */
        @JvmStatic
        fun legacyDeserialize(locData: String): Location {
            val ss = ByteArrayTools.toArray(locData, "§")
            val b = Location.Builder()
            parseStringField(ss, 0, "null") { b.remoteId = it }
            parseIntField(ss, 1) { b.type = it }
            // Field 2 becomes longitude and field 3 becomes latitude. A pair of 0 and 0 is treated
            // as no position at all.
            var x = 0
            var y = 0
            parseIntField(ss, 2) { x = it }
            parseIntField(ss, 3) { y = it }
            if (x != 0 || y != 0) {
                b.setGeoPoint(y, x)
            }
            parseStringField(ss, 4, "") { b.name = it }
            parseIntField(ss, 5) { b.productMask = it }
            // Only the exact text "1" sets the flag.
            parseStringField(ss, 6, "") { b.isToRefine = "1" == it }
            parseStringField(ss, 14, "") {
                try {
                    val json = JsonParser.parseReader(StringReader(it)).asJsonObject
                    // valueOf throws for an unknown template name. The catch below turns that into
                    // a null style.
                    val template = LocationContentStyle.Template.valueOf(JsonUtils.getStringProperty(json, "template"))
                    val properties = LinkedHashMap<String, String>()
                    for ((key, value) in json.getAsJsonObject("properties").entrySet()) {
                        properties.put(key, value.asString)
                    }
                    b.contentStyle = LocationContentStyle(template, properties)
                } catch (e: Exception) {
                    // an unreadable style leaves the location without one
                    b.contentStyle = null
                }
            }
            // If field 7 cannot be parsed, extCont keeps its default.
            parseStringField(ss, 7, "") { str: String ->
                try {
                    b.extCont = ExternalContentParser.parse(str)
                } catch (ignored: Throwable) {
                }
            }
            parseStringField(ss, 8, "null") { b.poiCategory = it }
            parseStringField(ss, 9, "null") { b.iconResource = it }
            // Each array element is turned back into text and decoded separately with
            // kotlinx.serialization. Any failure drops all products, logs the error and leaves an
            // empty list.
            parseStringField(ss, 10, "") { serializedProducts: String ->
                val products = try {
                    val list = JsonParser.parseReader(StringReader(serializedProducts)).asJsonArray
                    ArrayList<Product>(list.size()).apply {
                        for (i in 0..<list.size())
                            add(JsonCodec.json.decodeFromString(Product.serializer(), list[i].toString()))
                    }
                } catch (e: Exception) {
                    Log.e("Location", "Error creating Products from JSON!", e)
                    ArrayList()
                }
                b.products = products
            }
            parseStringField(ss, 11, "null") { b.externalObjectId = it }
            parseStringField(ss, 12, "null") { b.description = it }
            parseIntField(ss, 13) { b.stationNumber = it }
            parseStringField(ss, 15, "null") {
                // An empty field gives no tariff. Decoding errors are not caught here, so they
                // reach the caller.
                b.tariff = if (it.isNotEmpty()) JsonCodec.json.decodeFromString(TariffData.serializer(), it) else null
            }
            parseStringField(ss, 16, "") {
                // This field skips only the empty string, so the text "null" reaches the nullable
                // decoder, which yields a null icon.
                b.icon = JsonCodec.json.decodeFromString(StyledProductIcon.serializer().nullable, it)
            }
            parseStringField(ss, 17, "null") { b.mapMarkerContentStyleTemplateId = it }
            parseStringField(ss, 18, "") { b.isFavorable = "1" == it }
            return b.build()
        }

        /**
         * Empty fields are skipped. A non-empty field that is not an integer makes toInt throw
         * NumberFormatException out of legacyDeserialize.
         */
        private fun parseIntField(ss: Array<String>, i: Int, f: (Int) -> Unit) =
            parseStringField(ss, i, "") { f(it.toInt()) }

        // i beginning at 0
        private fun parseStringField(ss: Array<String>, i: Int, default: String, f: (String) -> Unit) {
            // A field that is out of range or equal to its default is skipped, and the builder
            // keeps its current value.
            if (ss.size > i && ss[i] != default) {
                f(ss[i])
            }
        }
    }
}
