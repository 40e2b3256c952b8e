/*
 * Pins the data model's rules down with small worked cases. It checks equality and hashing of
 * locations and products, the stored and JSON forms of locations, products, messages, stops and
 * operation days, and route geometry kept as an encoded polyline. It also covers merging of RSS
 * channels and lookup in map configs. JSON tests share the app's JsonCodec.json instance, so they
 * exercise the same naming and default-omission settings the app uses.
 */
package de.talnolor.data

import de.talnolor.data.rss.RssChannel
import ellazo.ChannelIcon
import ellazo.JsonCodec
import kotlinx.serialization.SerializationException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** The data model's rules: location identity and storage, products, messages, route geometry. */
class DataModelTest {

    /**
     * The shared codec is used so that short keys such as cls and bits, and the omission of
     * defaults, are checked as the app configures them.
     */
    private val json = JsonCodec.json

    @Test
    fun locationsAreTheSameByNameTypeAndDescriptionOnly() {
        val a = Location("Main Station", Location.TYP_STATION, GeoPoint(52500000, 13400000), stationNumber = 8000)
        val moved = Location("Main Station", Location.TYP_STATION, GeoPoint(48100000, 11500000), stationNumber = 9000)
        // Position and station number differ here and the locations are still equal, so history
        // entries merge even when a stop's coordinates change.
        assertEquals(a, moved)
        // Equal objects must hash alike, or they would be treated as different keys in sets and
        // maps.
        assertEquals(a.hashCode(), moved.hashCode())
        assertNotEquals(a, Location("Main Station", Location.TYP_POI))
        // Description is part of identity, so the same station with a platform description is a
        // different location.
        assertNotEquals(a, a.copy(description = "Platform 1"))
        // every current position is the same history entry, whatever its name
        assertEquals(Location("here", Location.TYP_CURRENT_POS), Location("there", Location.TYP_CURRENT_POS))
        // the key needs a station number or a position, and writes longitude first
        assertEquals("1|Main Station|8000|13400000,52500000", a.createKey())
        // An address with neither a station number nor a position has no key, so createKey returns
        // null.
        assertNull(Location("Somewhere", Location.TYP_ADRESSE).createKey())
    }

    @Test
    fun locationKeepsItsDataThroughItsStoredForm() {
        val product = Product(name = "S1", productClass = 16, lineNumber = "1")
        val location = Location("Main Station", Location.TYP_STATION, GeoPoint(52500000, 13400000),
            remoteId = "A=1@L=8000", products = listOf(product),
            mapDisplayMode = TalnolorDataTypes.LocationMapDisplayMode.EXPANDED,
            tariff = TariffData(tariffReconstructionKey = "T1"))

        // The round trip goes through serialize and deserialize; deserialize returns null on
        // failure, which the !! turns into a test failure.
        val back = Location.deserialize(location.serialize())!!
        assertEquals("A=1@L=8000", back.remoteId)
        assertEquals(GeoPoint(52500000, 13400000), back.geoPoint)
        assertEquals(listOf(product), back.products)
        assertEquals("1", back.products[0].lineNumber)
        // The EXPANDED map display mode survives the round trip and makes shouldExpand() true.
        assertEquals(true, back.shouldExpand())
        assertEquals("T1", back.tariff?.tariffReconstructionKey)
        // serialize(true) leaves the products out, so they come back as an empty list.
        assertTrue(Location.deserialize(location.serialize(true))!!.products.isEmpty())
    }

    @Test
    fun legacyStoredLocationsSwapTheCoordinatesAndSkipMarkers() {
        val stored = "null§1§13400000§52500000§Main Station§12§1§§null§null§§null§null§8000"
        // An older stored layout is still readable. The name, type, product mask, refine flag and
        // station number come back, and the coordinates are placed into the GeoPoint swapped.
        val location = Location.deserialize(stored)!!
        assertEquals("Main Station", location.name)
        assertEquals(Location.TYP_STATION, location.type)
        assertEquals(GeoPoint(52500000, 13400000), location.geoPoint)
        assertEquals(12, location.productMask)
        assertTrue(location.isToRefine)
        assertEquals(8000, location.stationNumber)
        // Fields stored as the text null come back as real nulls, not as the string "null".
        assertNull(location.remoteId)
        assertNull(location.iconResource)
    }

    @Test
    fun productsReadTheirShortKeysAndWriteOnlyWhatDiffersFromTheDefault() {
        // The decoder reads short keys (cls, line, nr, stats with jCnt and pOnt) and ignores the
        // unknown key instead of failing.
        val product = json.decodeFromString(Product.serializer(),
            """{"name":"ICE 1","cls":1,"line":"ICE","nr":"1","stats":{"jCnt":10,"pOnt":90},"unknown":true}""")
        assertEquals(1, product.productClass)
        assertEquals("ICE", product.lineNumber)
        assertEquals("1", product.journeyNumber)
        assertEquals(10, product.statistics!!.totalJourneyCount)
        assertEquals(90, product.statistics!!.onTimePercentage)
        // A statistic missing from the input keeps its default of -1.
        assertEquals(-1, product.statistics!!.cancelledJourneyCount)

        // Encoding writes full property names and only non-default values, so a product with just
        // a name and class gives exactly two keys.
        assertEquals("""{"name":"S1","productClass":16}""", json.encodeToString(Product.serializer(), Product(name = "S1", productClass = 16)))
        // products are the same by class and name
        assertEquals(Product(name = "S1", id = "a", productClass = 16), Product(name = "S1", id = "b", productClass = 16))
        assertNotEquals(Product(name = "S1", productClass = 16), Product(name = "S1", productClass = 8))
    }

    @Test
    fun messagesKeepTheirFieldsAndOmitDefaults() {
        val builder = TalnolorMessage.MessageBuilder()
        builder.setId("him1")
        builder.setHead("Works")
        builder.setPriority(10)
        builder.addTag("HIM")
        builder.setColor(0x00FF00)
        builder.setMessageStyleType(TalnolorDataTypes.MessageStyleType.values().last())
        val message = builder.build()
        // The builder turns 0x00FF00 into 0xFF00FF00, setting a full alpha byte on a colour given
        // without one.
        assertEquals(0xFF00FF00.toInt(), message.color)
        // build() closes the builder, so any later setter throws IllegalStateException.
        assertThrows(IllegalStateException::class.java) { builder.setText("late") }

        val text = json.encodeToString(TalnolorMessage.serializer(), message)
        // startStopIndex is left at its default, so it is not written, and it reads back as -1.
        assertFalse(text.contains("startStopIndex"))
        val back = json.decodeFromString(TalnolorMessage.serializer(), text)
        assertEquals(message, back)
        assertEquals(10, back.priority)
        assertEquals(setOf("HIM"), back.tags)
        assertEquals(message.messageStyleType, back.messageStyleType)
        assertEquals(-1, back.startStopIndex)

        val product = Product(name = "S1", messages = listOf(message))
        // Messages attached to a product are counted and indexed through the product, and they
        // survive the product's own JSON round trip.
        assertEquals(1, product.getMessageCount())
        assertEquals(message, json.decodeFromString(Product.serializer(), json.encodeToString(Product.serializer(), product)).getMessage(0))
        // setUrls needs both lists to be the same length; two entries against one is rejected with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) {
            TalnolorMessage.MessageBuilder().setUrls(listOf("a", "b"), listOf("A"))
        }
    }

    @Test
    fun operationDaysMustCoverTheirPeriod() {
        val from = Timestamp(0, 0)
        // The period runs from day 0 to two days later, three days inclusive, so the bitfield
        // needs exactly three characters.
        val to = Timestamp(from.dateTime.plusDays(2))
        assertEquals("110", OperationDays(from, to, "110").bitfield)
        // A two-character bitfield does not cover the three-day period, so the constructor rejects
        // it.
        assertThrows(IllegalArgumentException::class.java) { OperationDays(from, to, "11") }
        val text = json.encodeToString(OperationDays.serializer(), OperationDays(from, to, "101", "Mo-We"))
        // The bitfield is written under the short key bits.
        assertTrue(text.contains("\"bits\":\"101\""))
        assertEquals("Mo-We", json.decodeFromString(OperationDays.serializer(), text).description)
        assertThrows(IllegalArgumentException::class.java) {
            // A four-character bitfield is rejected on decoding as well, so the length check also
            // runs when reading JSON, not only in code.
            json.decodeFromString(OperationDays.serializer(), text.replace("\"101\"", "\"1011\""))
        }
    }

    @Test
    fun routeSegmentsStoreTheirPointsAsAnEncodedPolyline() {
        val points = listOf(GeoPoint(38500000, -120200000), GeoPoint(40700000, -120950000), GeoPoint(43252000, -126453000))
        // Building a segment from points fills googleCodedPoly with their encoded form.
        val segment = RouteSegment(points, null)
        assertEquals("_p~iF~ps|U_ulLnnqC_mqNvxq`@", segment.googleCodedPoly)
        // The constructor that takes only the encoded string decodes it back to the same three
        // points, so encoding and decoding are exact for these values.
        assertEquals(points, RouteSegment(null, "_p~iF~ps|U_ulLnnqC_mqNvxq`@", null).getGisRoute())
        // GisData.points joins the points of its segments, here from a single segment.
        assertEquals(points, GisData(segments = listOf(segment)).points)
    }

    @Test
    fun stopsFailWithoutTheirLocation() {
        val stop = Stop(Location("Main Station", Location.TYP_STATION), arrivalTime = 1000, arrivalPlatform = Platform("3"))
        val back = json.decodeFromString(Stop.serializer(), json.encodeToString(Stop.serializer(), stop))
        // A stop with a platform survives its JSON round trip unchanged.
        assertEquals(stop, back)
        assertEquals("3", back.arrivalPlatform!!.displayName)
        // Stop has no default for its location, so JSON without one fails with
        // SerializationException instead of producing a stop.
        assertThrows(SerializationException::class.java) { json.decodeFromString(Stop.serializer(), """{"arrivalTime":1}""") }
    }

    @Test
    fun rssChannelMergeKeepsItsUrlAndPushIdAndCopiesTheIcon() {
        val stored = RssChannel("news", url = "https://localhost/feed", pushId = "p1", listPosition = 3)
        val loaded = RssChannel("news", url = "https://localhost/other", subscribable = true, listPosition = 1,
            icon = ChannelIcon("https://localhost/icon.png"))
        // merge keeps the stored channel's own url and pushId. It takes subscribable, listPosition
        // and the icon from the loaded channel.
        stored.merge(loaded)
        assertEquals("https://localhost/feed", stored.url)
        assertEquals("p1", stored.pushId)
        assertTrue(stored.subscribable)
        assertEquals(1, stored.listPosition)
        assertEquals("https://localhost/icon.png", stored.icon?.url)
        // the icon is a copy, not the other channel's object
        assertNotEquals(System.identityHashCode(loaded.icon), System.identityHashCode(stored.icon))
        // an empty url is filled
        val empty = RssChannel("news")
        empty.merge(loaded)
        // An empty url is not kept; merge fills it from the loaded channel.
        assertEquals("https://localhost/other", empty.url)
    }

    @Test
    fun mapConfigsAreFoundByTagAndTheirLayersById() {
        // The layer's id "base" is what getBaseLayer and getOverlay look it up by.
        val base = MapLayer("base", "https://{host}/tiles", null, null, null, null, true, false, 2, null, null, null, null)
        val first = MapConfig(arrayListOf(base), arrayListOf(), listOf("planner", "default"), linkedMapOf("style" to "day"))
        val second = MapConfig(arrayListOf(), arrayListOf(base), listOf("default"), linkedMapOf())
        val configs = MapConfigs(java.util.LinkedList(listOf(first, second)))
        // the first config in list order that carries the tag
        assertTrue(configs.findByTag("default") === first)
        // An unknown tag gives null, not an exception.
        assertNull(configs.findByTag("night"))
        assertTrue(first.getBaseLayer("base") === base)
        // first has the layer only among its base layers, so getOverlay does not find it; the two
        // lists are searched separately.
        assertNull(first.getOverlay("base"))
        assertEquals("day", first.getAttribute("style"))
    }
}
