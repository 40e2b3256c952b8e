package ellazo

import com.google.gson.JsonObject
import de.talnolor.data.TalnolorDataTypes.IVGisType

/**
 * An individual transport section of a stored connection (walk, bike, taxi, ...; "class" "IVCS"):
 * its type and its enabled and selected flags as JSON. The position is not stored.
 */
class ConSectionJsonB : JsonConSection, IvSection {

    /** Reads a stored section; throws IllegalArgumentException when it is of another kind. */
    constructor(json: JsonObject) : super(json) {
        requireClass("IVCS")
    }

    constructor(section: IvSection) : super(section) {
        json.addProperty("class", "IVCS")
        json.add("gisType", TalnolorJson.getGson().toJsonTree(section.type, IVGisType::class.java))
        json.addProperty("enabled", section.isEnabled)
        json.addProperty("selected", section.isSelected)
    }

    override fun getType(): IVGisType? = TalnolorJson.getGson().fromJson(json.get("gisType"), IVGisType::class.java)

    override fun isEnabled(): Boolean = json.getAsJsonPrimitive("enabled")?.asBoolean ?: true

    override fun getPosition(): LocationResult2? = null

    override fun isSelected(): Boolean = json.getAsJsonPrimitive("selected")?.asBoolean ?: false
}
