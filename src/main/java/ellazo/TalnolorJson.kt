/*
 * Converts TalnoLor domain objects to and from JSON with two libraries side by side:
 * kotlinx.serialization through JsonCodec.json, and a Gson instance built on the first getGson
 * call and then shared. Most Gson adapters bridge to a type's KSerializer. They encode to a string
 * and re-parse it into a Gson tree, or stringify a Gson element and decode it, so both libraries
 * produce the same shape. Timestamp, Message and Location have hand-written adapters.
 * connectionToJson builds a Connection field by field into a JsonObject, nesting stops, section
 * wrappers and adapter-serialized messages.
 */
package ellazo

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken

import de.talnolor.data.ConnectionAttribute
import de.talnolor.data.ExternalContentObject as Content
import de.talnolor.data.GeneralList
import de.talnolor.data.GisData as Gis
import de.talnolor.data.TalnolorDataTypes.Alternatives
import de.talnolor.data.TalnolorDataTypes.ChangeRating
import de.talnolor.data.TalnolorDataTypes.ConnectionErrorType
import de.talnolor.data.TalnolorDataTypes.ConnectionGisType
import de.talnolor.data.TalnolorDataTypes.MessageStyleType
import de.talnolor.data.TalnolorDataTypes.ProblemState
import de.talnolor.data.TalnolorDataTypes.ReservationState
import de.talnolor.data.Journey
import de.talnolor.data.JourneyAttribute
import de.talnolor.data.MigrationJourneySerializer as JourneySerializer
import de.talnolor.data.Location
import de.talnolor.data.JourneyHandle
import de.talnolor.data.TalnolorMessage as Message
import de.talnolor.data.Timestamp
import de.talnolor.data.OperationDay
import de.talnolor.data.Route
import de.talnolor.data.Station
import de.talnolor.data.Stop
import de.talnolor.data.StyledProductIcon
import de.talnolor.data.TariffData as Tariff

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

import java.io.StringReader
import java.lang.reflect.Type
import kotlin.Lazy

/**
 * Serializing and de-serializing of TalnoLor data objects to and from JSON.
 */
object TalnolorJson {

    /**
     * Parses a JSON string into a JSON object.
     *
     * @param s String
     *
     * @return [JsonObjectWrapper]
     */
    @JvmStatic
    fun parseJsonObject(s: String): JsonConnection =
        JsonConnection(JsonParser().parse(StringReader(s)).asJsonObject)

    /**
     * Parses a JSON string and represents it as [Content].
     *
     * @param s String
     *
     * @return [Content]
     */
    fun parseContent(s: String?): Content? =
        if (s != null && s.isNotEmpty()) {
            // Only non-null, non-empty strings reach the decoder; both null and "" give null,
            // while malformed non-empty text fails inside decodeFromString instead of returning
            // null.
            JsonCodec.json.decodeFromString(
                Content.serializer(),
                s
            )
        } else {
            null
        }

    /**
     * Parses a JSON string and represents it as [Journey].
     *
     * @param json String
     *
     * @return [Journey]
     */
    @JvmStatic
    fun parseJourney(json: String): Journey =
        JsonCodec.json.decodeFromString(JourneySerializer, json)

    /**
     * Parses a JSON object and represents it as [Stop].
     *
     * @param json JsonObject
     *
     * @return [Stop]
     */
    fun parseStop(json: JsonObject): Stop =
        parseStop(json.toString())!!

    /**
     * Parses a JSON string and represents it as [Stop].
     *
     * @param s String
     *
     * @return [Stop]
     */
    fun parseStop(s: String?): Stop? =
        if (s != null) {
            // Unlike parseContent, an empty string is passed on to the decoder, so only null
            // short-circuits; the JsonObject overload relies on a non-null result through its !!
            // assertion.
            JsonCodec.json.decodeFromString(
                Stop.serializer(),
                s
            )
        } else {
            null
        }

    /**
     * Lazily instantiated Gson instance.
     */
    private val gsonLazy: Lazy<Gson> = lazy {
        // Kotlin's default lazy is synchronized, so the builder runs once even with concurrent
        // first callers. Gson's registerTypeAdapter matches the exact registered type only, not
        // subclasses. Of the thirteen registrations, ten delegate to a KSerializer through
        // SerializerAdapter, and Timestamp, Message and Location use custom adapters.
        GsonBuilder().run {
            // register calendar adapter
            registerTypeAdapter(Timestamp::class.java, CalendarAdapter())

            // register type adapters for implementations of serializable interfaces
            registerTypeAdapter(
                OperationDay::class.java,
                SerializerAdapter(OperationDay.serializer())
            )
            registerTypeAdapter(
                JourneyHandle::class.java,
                SerializerAdapter(JourneyHandle.serializer())
            )
            // Journey goes through the migration serializer here and in parseJourney, while
            // journeyToJson encodes with Journey.serializer().
            registerTypeAdapter(
                Journey::class.java,
                SerializerAdapter(JourneySerializer)
            )
            registerTypeAdapter(
                Message::class.java,
                MessageAdapter()
            )
            registerTypeAdapter(
                JourneyAttribute::class.java,
                SerializerAdapter(JourneyAttribute.serializer())
            )
            registerTypeAdapter(
                Route::class.java,
                SerializerAdapter(Route.serializer())
            )
            registerTypeAdapter(
                StyledProductIcon::class.java,
                SerializerAdapter(StyledProductIcon.serializer())
            )
            registerTypeAdapter(
                Station::class.java,
                SerializerAdapter(Station.serializer())
            )
            // The anonymous TypeToken captures the full parameterized type, so this adapter
            // applies only where Gson sees exactly List<String>, encoding it as a GeneralList.
            registerTypeAdapter(
                object : TypeToken<List<String>>() {}.type,
                SerializerAdapter(GeneralList.serializer(String.serializer()))
            )
            registerTypeAdapter(
                object : TypeToken<List<OperationDay>>() {}.type,
                SerializerAdapter(GeneralList.serializer(OperationDay.serializer()))
            )
            registerTypeAdapter(
                ConnectionAttribute::class.java,
                SerializerAdapter(ConnectionAttribute.serializer())
            )
            registerTypeAdapter(
                Location::class.java,
                LocationAdapter()
            )
            // create() returns the configured Gson, which becomes the lazy value handed out by
            // every later getGson call.
            create()
        }
    }

    /**
     * Provides the global Gson instance.
     */
    @JvmStatic
    fun getGson(): Gson =
        gsonLazy.value

    /**
     * Serializes a connection to JSON.
     *
     * @param con     [Connection]
     *
     * @return String
     */
    @JvmStatic
    fun connectionToJson(con: Connection?): String? =
        if (con != null) {
            // Fields are written under short fixed keys; several optional fields are left out when
            // null rather than written as JSON null.
            con.run {
                // Each typed toJsonTree call below uses the adapter registered for that type, or
                // Gson's default mapping where none is registered.
                val gson = getGson()

                JsonObject().apply {

                    // Stops are encoded with kotlinx through stopToJson and nested as JSON
                    // objects, not as strings.
                    add("depSt", stopToJson(departureStop))
                    add("arrSt", stopToJson(arrivalStop))
                    // depDate goes through CalendarAdapter, so it is stored as a formatted time
                    // string.
                    add("depDate", gson.toJsonTree(departureDate, Timestamp::class.java))
                    addProperty("dur", duration)
                    addProperty("useableTime", usableTime)
                    addProperty("dist", getDistance())
                    addProperty("trCnt", transferCount)
                    // Serializing with the OperationDay type routes the value through its
                    // registered SerializerAdapter.
                    add("opDays", gson.toJsonTree(getOperationDays(), OperationDay::class.java))
                    addProperty("ecoValue", ecoInfo.value)

                    // ecoRating and id are added only when non-null, because Gson's addProperty
                    // with null would store a JSON null entry.
                    if (ecoInfo.rating != null) {
                        addProperty("ecoRating", ecoInfo.rating)
                    }
                    if (id != null) {
                        addProperty("id", id)
                    }

                    // No adapters are registered for gisType, problemState, altState, chgRating,
                    // error or reservationState, so Gson's default mapping handles them.
                    add("gisType", gson.toJsonTree(gisType, ConnectionGisType::class.java))
                    putStringIfNotNull("recKey", reconstructionKey)
                    addProperty("badElIdx", badElementIndex)
                    add("problemState", gson.toJsonTree(problemState, ProblemState::class.java))
                    add("altState", gson.toJsonTree(alternatives, Alternatives::class.java))
                    add("chgRating", gson.toJsonTree(changeRating, ChangeRating::class.java))
                    addProperty("hint", hint)
                    addProperty("sotAllowed", isSotAllowed)
                    putStringIfNotNull("checksum", checksum)
                    putStringIfNotNull("checksumAnyDay", checksumAnyDay)
                    add("error", gson.toJsonTree(errorType, ConnectionErrorType::class.java))
                    add("reservationState", gson.toJsonTree(reservationState, ReservationState::class.java))

                    // Tariff data is stored as an encoded JSON string inside the object, not as a
                    // nested object, so a reader must decode that string value again.
                    tariff?.let { tariff ->
                        addProperty(
                            "tariffData",
                            JsonCodec.json.encodeToString(
                                Tariff.serializer(),
                                tariff
                            )
                        )
                    }

                    // con sections
                    add("cs", JsonArray().apply {
                        (0 until sectionCount)
                            .map {
                                // Each section index is mapped to a wrapper by runtime type; any
                                // other subtype aborts the whole serialization with
                                // IllegalStateException.
                                when (val section = getSection(it)) {
                                    is JourneyCardData -> ConSectionJsonA(section)
                                    is IvSection -> ConSectionJsonB(section)
                                    else -> throw IllegalStateException("Unknown ConSection subtype")
                                }
                            }
                            .forEach {
                                add(it.json)
                            }
                    })

                    // messages
                    add("msg", JsonArray().apply {
                        (0 until messageCount)
                            .map {
                                // Messages are read in index order and serialized with the Message
                                // type, so MessageAdapter and its volatile-message rule apply.
                                getMessage(it)
                            }
                            .forEach {
                                add(gson.toJsonTree(it, Message::class.java))
                            }
                    })

                    addProperty("isRideable", isRideable)
                    addProperty("isReconstructed", isReconstructed)
                    // viaLocations() is read once, and each location is nested through stopToJson
                    // in its original order.
                    add("viaLocations", JsonArray().apply {

                        val locations = viaLocations()

                        for (i in locations.indices) {
                            add(stopToJson(locations[i]))
                        }
                    })
                    addProperty("chargingStops", chargingStops)
                }

            }.toString()
        } else {
            null
        }

    /**
     * Shared by connectionToJson for string fields: the key is added only for a non-null value, so
     * absent data stays out of the object.
     */
    private fun JsonObject.putStringIfNotNull(key: String, value: String?) {
        if (value != null) addProperty(key, value)
    }

    /**
     * Serialize a journey to JSON string.
     *
     * @param journey [Journey]
     *
     * @return String
     */
    @JvmStatic
    fun journeyToJson(journey: Journey): String =
        JsonCodec.json.encodeToString(
            Journey.serializer(),
            journey
        )

    /**
     * Serialize a stop to JSON string.
     *
     * @param stop [Stop]
     *
     * @return String
     */
    fun stopToJsonString(stop: Stop?): String? =
        if (stop != null) {
            // A null stop yields a null string, not the JSON literal null.
            JsonCodec.json.encodeToString(
                Stop.serializer(),
                stop
            )
        } else {
            null
        }

    /**
     * Serializes a GIS to JSON.
     *
     * @param gis Gis
     *
     * @return JsonElement
     */
    fun gisToJson(gis: Gis): JsonElement =
        JsonCodec.json.encodeToString(
            Gis.serializer(),
            gis
        ).let {
            // The kotlinx output is re-parsed so that callers get a Gson JsonElement tree, at the
            // cost of a full encode-and-parse round trip.
            JsonParser().parse(StringReader(it))
        }

    /**
     * Serializes a stop to JSON.
     *
     * @param stop Stop
     *
     * @return JsonElement
     */
    fun stopToJson(stop: Stop): JsonElement =
        JsonCodec.json.encodeToString(
            Stop.serializer(),
            stop
        ).let {
            // The same encode-then-reparse bridge as gisToJson, used by connectionToJson for
            // departure, arrival and via stops.
            JsonParser().parse(StringReader(it))
        }

    /**
     * Calendar Gson type adapter for [Timestamp].
     *
     * @see JsonDeserializer
     * @see JsonSerializer
     */
    class CalendarAdapter : JsonDeserializer<Any>, JsonSerializer<Any> {

        /**
         * @see [JsonDeserializer.deserialize]
         *
         * @throws RuntimeException
         */
        override fun deserialize(jsonElement: JsonElement, type: Type, jsonDeserializationContext: JsonDeserializationContext): Any? =
            if (jsonElement is JsonPrimitive) {
                // Only a JSON primitive is accepted, and its string form goes to Timestamp.parse,
                // so a numeric primitive is parsed from its text.
                Timestamp.parse(jsonElement.asString)
            } else {
                // JSON objects and arrays are rejected here.
                throw RuntimeException("Invalid JSON format for Timestamp")
            }

        /**
         * @see [JsonSerializer.serialize]
         */
        override fun serialize(src: Any?, type: Type, jsonSerializationContext: JsonSerializationContext): JsonElement =
            if (src is Timestamp) {
                // formatTime(true) produces the text that deserialize later passes to
                // Timestamp.parse, so the two must stay in step for a round trip.
                JsonPrimitive(src.formatTime(true))
            } else {
                throw IllegalArgumentException("Error while serializing Timestamp.")
            }
    }

    /**
     * Message Gson type adapter for [Message].
     *
     * @see JsonDeserializer
     * @see JsonSerializer
     */
    class MessageAdapter : JsonDeserializer<Any>, JsonSerializer<Any> {

        /**
         * @see [JsonDeserializer.deserialize]
         */
        override fun deserialize(jsonElement: JsonElement, type: Type, jsonDeserializationContext: JsonDeserializationContext): Any? {
            // asJsonObject throws if the element is not a JSON object.
            val obj = jsonElement.asJsonObject
            val builder = Message.MessageBuilder()

            // Optional string fields are copied only when present; type must exactly match a
            // MessageStyleType constant name, or valueOf throws IllegalArgumentException.
            if (obj.getAsJsonPrimitive("type") != null) {
                builder.setMessageStyleType(MessageStyleType.valueOf(obj.getAsJsonPrimitive("type").asString))
            }

            if (obj.getAsJsonPrimitive("head") != null) {
                builder.setHead(obj.getAsJsonPrimitive("head").asString)
            }

            if (obj.getAsJsonPrimitive("lead") != null) {
                builder.setLead(obj.getAsJsonPrimitive("lead").asString)
            }

            if (obj.getAsJsonPrimitive("text") != null) {
                builder.setText(obj.getAsJsonPrimitive("text").asString)
            }

            if (obj.getAsJsonPrimitive("id") != null) {
                builder.setId(obj.getAsJsonPrimitive("id").asString)
            }

            if (obj.getAsJsonPrimitive("reference") != null) {
                builder.setReferenceName(obj.getAsJsonPrimitive("reference").asString)
            }

            // prio, global and color are required, because a missing key makes getAsJsonPrimitive
            // return null and the asInt or asBoolean access then throws NullPointerException.
            builder.setPriority(obj.getAsJsonPrimitive("prio").asInt)

            // url and urlTxt are read as a pair and passed together to setUrls; a url array
            // without urlTxt throws when urlTxt is dereferenced.
            if (obj.getAsJsonArray("url") != null) {
                builder.setUrls(
                    (0 until obj.getAsJsonArray("url").size()).map {
                        obj.getAsJsonArray("url").get(it).asString
                    },
                    (0 until obj.getAsJsonArray("urlTxt").size()).map {
                        obj.getAsJsonArray("urlTxt").get(it).asString
                    }
                )
            }

            builder.setGlobal(obj.getAsJsonPrimitive("global").asBoolean)
            builder.setColor(obj.getAsJsonPrimitive("color").asInt)

            // tags is optional: the safe call skips it when absent, and otherwise each element is
            // added as a string in order.
            obj.getAsJsonArray("tags")?.run {
                (0 until size()).forEach {
                    builder.addTag(get(it).asString)
                }
            }

            if (obj.getAsJsonPrimitive("extContent") != null) {
                // extContent holds external content as an embedded JSON string; parseContent turns
                // an empty string into null.
                builder.setExternalContent(parseContent(obj.getAsJsonPrimitive("extContent").asString))
            }

            builder.built = true

            return builder.message
        }

        /**
         * @see [JsonSerializer.serialize]
         *
         * @throws IllegalArgumentException
         */
        override fun serialize(src: Any?, type: Type, jsonSerializationContext: JsonSerializationContext): JsonElement? {
            // The adapter is declared over Any, so any source that is not a Message is rejected
            // here.
            if (src !is Message) {
                throw IllegalArgumentException("Error while serializing Message.")
            }
            // Volatile messages produce no JSON object; serialize returns null for them.
            if (src.isVolatile) {
                return null
            }
            return JsonObject().apply {
                // The enum constant's name is stored so that deserialize can restore it with
                // valueOf.
                src.messageStyleType?.let { addProperty("type", it.name) }
                if (src.head != null) {
                    addProperty("head", src.head)
                }
                if (src.lead != null) {
                    addProperty("lead", src.lead)
                }
                if (src.text != null) {
                    addProperty("text", src.text)
                }
                if (src.id != null) {
                    addProperty("id", src.id)
                }
                if (src.referenceName != null) {
                    addProperty("reference", src.referenceName)
                }

                // prio, global and color are always written, matching the keys that deserialize
                // requires.
                addProperty("prio", src.priority)

                // url and urlTxt are written together, with lengths equal to urlCount, which meets
                // the pairing that deserialize expects.
                if (src.urlCount > 0) {
                    add("url", JsonArray().apply {
                        (0 until src.urlCount)
                            .map {
                                src.getUrl(it)
                            }
                            .forEach {
                                add(JsonPrimitive(it))
                            }
                    })
                    add("urlTxt", JsonArray().apply {
                        (0 until src.urlCount)
                            .map {
                                src.getUrlText(it)
                            }
                            .forEach {
                                add(JsonPrimitive(it))
                            }
                    })
                }

                addProperty("global", src.isGlobal)
                addProperty("color", src.color)

                // Tags are serialized through the context using the collection's runtime class and
                // left out when empty, which deserialize handles the same as an absent key.
                if (!src.tags.isEmpty()) {
                    add("tags", jsonSerializationContext.serialize(src.tags, src.tags::class.java))
                }

                if (src.externalContent != null) {
                    // External content is nested as an encoded JSON string, the form that
                    // deserialize passes to parseContent.
                    addProperty("extContent", src.externalContent
                        ?.let { JsonCodec.json.encodeToString(
                            Content.serializer(),
                            it
                        ) }.orEmpty())
                }
            }
        }

    }

    /**
     * Location Gson type adapter for [Location].
     *
     * @see JsonDeserializer
     * @see JsonSerializer
     */
    class LocationAdapter : JsonDeserializer<Any>, JsonSerializer<Any> {

        /**
         * @see [JsonDeserializer.deserialize]
         */
        override fun deserialize(jsonElement: JsonElement, type: Type, jsonDeserializationContext: JsonDeserializationContext): Any? {
            // Two input shapes are accepted: an object carrying a data string, or a full
            // serialized location object.
            val obj = jsonElement.asJsonObject

            // A data key takes precedence; its value is passed as a string to legacyDeserialize
            // and all other keys are ignored.
            if (obj.has("data")) {
                return Location.legacyDeserialize(obj.getAsJsonPrimitive("data").asString)
            }

            // Otherwise the object is turned back into text and handed to Location.deserialize.
            return Location.deserialize(obj.toString())
        }

        /**
         * @see [JsonSerializer.serialize]
         *
         * @throws IllegalArgumentException
         */
        override fun serialize(src: Any?, type: Type, jsonSerializationContext: JsonSerializationContext): JsonElement =
            if (src is Location) {

                // Output always uses Location.serializer(), re-parsed into a Gson tree, and never
                // the data wrapper.
                JsonCodec.json.encodeToString(Location.serializer(), src).run {
                    JsonParser().parse(StringReader(this))
                }

            } else {
                throw IllegalArgumentException("Error while serializing Location.")
            }
    }

    /**
     * Gson type adapter delegating to a [KSerializer].
     *
     * @see JsonDeserializer
     * @see JsonSerializer
     */
    class SerializerAdapter<T>(private val serializer: KSerializer<T>) : JsonDeserializer<T>, JsonSerializer<T> {

        /**
         * @see [JsonDeserializer.deserialize]
         */
        override fun deserialize(jsonElement: JsonElement, type: Type, jsonDeserializationContext: JsonDeserializationContext): T =
            JsonCodec.json.decodeFromString(serializer, jsonElement.toString())

        /**
         * @see [JsonSerializer.serialize]
         */
        override fun serialize(src: T, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
            JsonCodec.json.encodeToString(serializer, src).let {
                // Encodes with the wrapped KSerializer and re-parses the result so Gson nests it
                // as a tree; deserialize does the reverse by stringifying the Gson element before
                // decoding.
                JsonParser().parse(StringReader(it))
            }
    }

}
