package ellazo

import com.google.gson.JsonObject
import de.talnolor.data.GisData
import de.talnolor.data.Stop

/**
 * A connection section stored as a JSON object, as a stored connection (JsonConnection) holds it in
 * its "cs" array: departure, arrival, route, duration and distance. The subclasses add the kind of
 * section under "class".
 */
abstract class JsonConSection : Section {
    @JvmField
    val json: JsonObject

    constructor(json: JsonObject) {
        this.json = json
    }

    /** Copies what a section shows into a new JSON object. */
    constructor(section: Section) {
        json = JsonObject()
        json.add("dep", TalnolorJson.stopToJson(section.departure))
        json.add("arr", TalnolorJson.stopToJson(section.arrival))
        section.gisData?.let { json.add("gis", TalnolorJson.gisToJson(it)) }
        json.addProperty("dur", section.duration)
        json.addProperty("dist", section.distance)
    }

    override fun getDeparture(): Stop = TalnolorJson.parseStop(json.getAsJsonObject("dep"))

    override fun getArrival(): Stop = TalnolorJson.parseStop(json.getAsJsonObject("arr"))

    override fun getGisData(): GisData? =
        json.get("gis")?.let { JsonCodec.json.decodeFromString(GisData.serializer(), it.toString()) }

    override fun setGisData(gisData: GisData) {
        json.add("gis", TalnolorJson.gisToJson(gisData))
    }

    override fun getDepartureStop(): Stop = departure

    override fun getArrivalStop(): Stop = arrival

    override fun getDuration(): Int = json.getAsJsonPrimitive("dur")?.asInt ?: -1

    override fun getDistance(): Int = json.getAsJsonPrimitive("dist")?.asInt ?: -1

    /** The kind of section stored under "class"; a constructor from JSON throws on another kind. */
    protected fun requireClass(expected: String) {
        if (json.getAsJsonPrimitive("class")?.asString != expected) {
            throw IllegalArgumentException("invalid 'class' value, expected $expected")
        }
    }
}
