package ellazo

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import de.talnolor.data.Journey
import de.talnolor.data.StopSequence
import de.talnolor.data.StyledProductIcon

/**
 * A public transport section of a stored connection ("class" "JNY"): its journey, its stops and its
 * product icon as JSON.
 */
class ConSectionJsonA : JsonConSection, JourneyCardData {

    /** Reads a stored section; throws IllegalArgumentException when it is of another kind. */
    constructor(json: JsonObject) : super(json) {
        requireClass("JNY")
    }

    constructor(section: JourneyCardData) : super(section) {
        json.addProperty("class", "JNY")
        json.add("jny", JsonParser.parseString(TalnolorJson.journeyToJson(section.journey)))
        json.add("stops", JsonParser.parseString(JsonCodec.json.encodeToString(StopSequence.serializer(), section.stops)))
        section.icon?.let { json.add("icon", TalnolorJson.getGson().toJsonTree(it, StyledProductIcon::class.java)) }
    }

    override fun getJourney(): Journey = TalnolorJson.parseJourney(json.get("jny").toString())

    override fun getStops(): StopSequence =
        JsonCodec.json.decodeFromString(StopSequence.serializer(), json.get("stops").toString())

    override fun getIcon(): StyledProductIcon? =
        json.get("icon")?.let { TalnolorJson.getGson().fromJson(it, StyledProductIcon::class.java) }
}
