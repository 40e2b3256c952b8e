/*
 * Presents a connection backed by a Gson JsonObject. Each getter reads one key and falls back to a
 * fixed default, or to null, when that key is absent. Enum-like and object fields go through the
 * shared Gson converter, while TariffData is kept as a kotlinx-serialization string inside the
 * JSON. The secondary constructor writes every stored value of any other Connection under the same
 * keys, so its getters return what the source returned. Sections are rebuilt by trying
 * ConSectionJsonA first and ConSectionJsonB second.
 */
package ellazo

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import de.talnolor.data.TalnolorDataTypes
import de.talnolor.data.TalnolorMessage
import de.talnolor.data.OperationDay
import de.talnolor.data.Stop
import de.talnolor.data.TariffData
import de.talnolor.data.Timestamp

class JsonConnection(private val json: JsonObject) : Connection {
    private val converter = TalnolorJson.getGson()


    /**
     * Gson's fromJson returns null for a null element, so an absent altState gives null. The same
     * holds for the other converter-read getters.
     */
    override fun getAlternatives(): TalnolorDataTypes.Alternatives? =
        converter.fromJson<TalnolorDataTypes.Alternatives>(
            json.get("altState"),
            TalnolorDataTypes.Alternatives::class.java
        )

    override fun isRideable(): Boolean {
        val isRideable = json.getAsJsonPrimitive("isRideable")
        // An absent flag counts as rideable, while getChargingStops reports -1 for an absent
        // count.
        if (isRideable == null) return true
        return isRideable.asBoolean
    }

    override fun getChargingStops(): Int {
        val chargingStops = json.getAsJsonPrimitive("chargingStops")
        if (chargingStops == null) return -1
        return chargingStops.asInt

    }

    override fun getSubscriptionState(): TalnolorDataTypes.SubscriptionState? = TalnolorDataTypes.SubscriptionState.NO

    override fun isCancelled(): Boolean = false

    /**
     * The tariff is stored as an encoded string, not a nested object. A null argument leaves any
     * stored tariff unchanged.
     */
    override fun setTariff(tariff: TariffData?) {
        tariff?.let {
            val encodedString = JsonCodec.json.encodeToString(
                TariffData.serializer(),
                it
            )
            json.addProperty("tariffData", encodedString)
        }
    }

    override fun getGisType(): TalnolorDataTypes.ConnectionGisType? =
        converter.fromJson<TalnolorDataTypes.ConnectionGisType>(
            json.get("gisType"),
            TalnolorDataTypes.ConnectionGisType::class.java
        )

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(!(other is Connection)) return false
        // When a checksum exists, any Connection implementation with an equal checksum is equal.
        // Without a checksum, only the same instance is equal, because the identity case was
        // already handled above.
        if(getChecksum() != null){
            return getChecksum() == other.checksum
        }else{
            return super.equals(other)
        }
    }

    override fun hashCode(): Int {
        // The checksum's hash is used whenever equals would compare checksums, which keeps equal
        // objects on equal hashes.
        return getChecksum()?.hashCode() ?: (json.hashCode() * 31 + converter.hashCode())
    }

    override fun toString(): String {
        return json.toString()
    }

    override fun getHint(): Int {
        val hint = json.getAsJsonPrimitive("hint")
        if (hint == null) return 0
        return hint.asInt
    }

    override fun isReconstructed(): Boolean {
        val isReconstructed = json.getAsJsonPrimitive("isReconstructed")
        if (isReconstructed == null) return false
        return isReconstructed.asBoolean
    }

    override fun getSubscription(): TalnolorDataTypes.SubscriptionState = TalnolorDataTypes.SubscriptionState.NO

    override fun viaLocations(): List<Stop> { //returns a list of stops
        val jsonArray = json.getAsJsonArray("viaLocations")
        return jsonArray?.map { TalnolorJson.parseStop(it.asJsonObject) } ?: emptyList()
    }

    override fun getDistance(): Int {
        val dist = json.getAsJsonPrimitive("dist")
        if (dist == null) return 0
        return dist.asInt
    }

    override fun getId(): String? {
        // A present id is returned as a string, and an absent key gives null.
        if (json.has("id")) return json.getAsJsonPrimitive("id").asString
        return null
    }

    override fun getChecksum(): String? {
        // A stored checksum wins, and a JSON null counts as absent. Otherwise the checksum is
        // computed from this object with the NORMAL type. getChecksumAnyDay uses the ANYDAY type
        // in the same way.
        return json.get("checksum")?.takeUnless { it.isJsonNull }?.asString
            ?: ChecksumUtil.computeChecksum(this, TalnolorDataTypes.ConnectionChecksumType.NORMAL)
    }

    override fun getMessage(index: Int): TalnolorMessage? {//returns the requested message as TalnolorMessage

        // This needs the msg array, which the copy constructor always writes. An index outside 0
        // until getMessageCount() makes JsonArray.get throw.
        return converter.fromJson(json.getAsJsonArray("msg").get(index), TalnolorMessage::class.java)
    }

    override fun getMessageCount(): Int { //returns an integer

        return json.getAsJsonArray("msg").size()
    }

    override fun getOperationDays(): OperationDay? {
        return converter.fromJson(json.get("opDays"), OperationDay::class.java)
    }

    override fun getReservationState(): TalnolorDataTypes.ReservationState? {
        return converter.fromJson(
            json.get("reservationState"),
            TalnolorDataTypes.ReservationState::class.java
        )
    }

    override fun getReconstructionKey(): String? {
        return json.get("recKey")?.takeUnless { it.isJsonNull }?.asString
    }

    override fun getSectionCount(): Int { //returns an integer
        // The number of entries in the cs array is the section count, and it is 0 when the key is
        // absent.
        val sectionCount = json.getAsJsonArray("cs")
        if (sectionCount == null) return 0
        return sectionCount.size()
    }

    override fun getTariff(): TariffData? {
        // This reverses setTariff: the string is decoded with JsonCodec, and an absent key gives
        // null.
        val tariffData = json.get("tariffData")?.asString

        if (tariffData != null) {
            return JsonCodec.json.decodeFromString(
                TariffData.serializer(),
                tariffData
            )
        } else return null
    }

    override fun getExtraInfo(): SotConfig? {
        return null
    }

    override fun getChangeRating(): TalnolorDataTypes.ChangeRating? {
        return converter.fromJson(
            json.get("chgRating"),
            TalnolorDataTypes.ChangeRating::class.java
        )
    }

    override fun getBadElementIndex(): Int { //returns an integer
        val badElIdx = json.getAsJsonPrimitive("badElIdx")
        if (badElIdx == null) return -1
        return badElIdx.asInt
    }

    override fun getEcoInfo(): EcoInfo {
        // ecoValue must be present, but ecoRating is optional and becomes null when its key is
        // missing.
        val ecoValue = json.getAsJsonPrimitive("ecoValue").asDouble
        val ecoRating = if (json.has("ecoRating")) json.getAsJsonPrimitive("ecoRating").asInt else null
        return EcoInfo(ecoRating, ecoValue)
    }

    override fun getChecksumAnyDay(): String? {
        return json.get("checksumAnyDay")?.takeUnless { it.isJsonNull }?.asString ?: ChecksumUtil.computeChecksum(this,TalnolorDataTypes.ConnectionChecksumType.ANYDAY)
    }

    override fun getTransferCount(): Int { //returns an integer

        val trCnt = json.getAsJsonPrimitive("trCnt")
        if (trCnt == null) return 0
        return trCnt.asInt
    }

    override fun getArrivalStop(): Stop
    = TalnolorJson.parseStop(json.getAsJsonObject("arrSt"))

    override fun getDepartureDate(): Timestamp? {
        return converter.fromJson<Timestamp>(
            json.get("depDate"),
            Timestamp::class.java
        )
    }

    override fun getDuration(): Int { //returns an integer

        val dur = json.getAsJsonPrimitive("dur")
        if (dur == null) return -1
        return dur.asInt
    }

    override fun getDepartureStop(): Stop
       = TalnolorJson.parseStop(json.getAsJsonObject("depSt"))

    override fun getErrorType(): TalnolorDataTypes.ConnectionErrorType? {
        // An absent error entry means OK, and isValid relies on that default.
        return converter.fromJson(
            json.get("error"),
            TalnolorDataTypes.ConnectionErrorType::class.java
        ) ?: TalnolorDataTypes.ConnectionErrorType.OK
    }

    override fun getSection(index: Int): Section? {
        val section = json.getAsJsonArray("cs").get(index).asJsonObject
        // Each constructor that throws IllegalArgumentException passes the section on to the next
        // candidate. If both reject it, the result is null.
        try {
            return ConSectionJsonA(section)
        } catch (e: IllegalArgumentException) {
            try {
                return ConSectionJsonB(section)
            } catch (e: IllegalArgumentException) {
                return null
            }
        }
    }

    override fun isSotAllowed(): Boolean { //returns a boolean

        // There is no default here: the sotAllowed key must be present.
        return json.getAsJsonPrimitive("sotAllowed").asBoolean
    }

    override fun getUsableTime(): Int {
        // The key is spelled useableTime, as the copy constructor writes it. An absent value gives
        // -1.
        return if (json.get("useableTime") != null) {
            json.getAsJsonPrimitive("useableTime").asInt
        } else -1
    }

    override fun getProblemState(): TalnolorDataTypes.ProblemState? {
        return converter.fromJson(
            json.get("problemState"),
            TalnolorDataTypes.ProblemState::class.java
        )
    }

    override fun getSectionById(sectionId: String?): Section? {
        // This takes the first cs entry whose secId string equals sectionId. Entries without secId
        // are skipped, a null sectionId matches no string, and a missing cs array gives null.
        val section = json.getAsJsonArray("cs")?.find { it.asJsonObject.get("secId")?.asString?.equals(sectionId) == true }
        val jsonSection = section?.asJsonObject ?: return null
        try {
            return ConSectionJsonA(jsonSection)
        } catch (e: IllegalArgumentException) {
            try {
                return ConSectionJsonB(jsonSection)
            } catch (e: IllegalArgumentException) {
                return null
            }
        }

    }

    // Not stored: a connection read back from JSON answers these with fixed values or from what is stored.
    override fun getDescription(): String? = null

    override fun getUrl(): String? = null

    override fun isBookable(): Boolean = false

    override fun isPartial(): Boolean = false

    override fun isReservable(): Boolean = false

    override fun isValid(): Boolean = getErrorType() == TalnolorDataTypes.ConnectionErrorType.OK

    /**
     * The change count is the same stored trCnt value as the transfer count.
     */
    override fun getChangeCount(): Int = getTransferCount()

    override fun getConnectionIndex(): Int = -1

    override fun getSortIndex(): Int = -1

    override fun getGroupIndex(): Int = -1

    override fun getConnectionGisType(): TalnolorDataTypes.ConnectionGisType? = getGisType()

    override fun getTimestamp(): Timestamp? = getDepartureDate()

    override fun getSectionNumber(): Int = -1

    /**
     * Stops run departure, then vias in stored order, then arrival. For example, two vias give
     * four stops.
     */
    override fun getStops(): List<Stop> = listOf(departureStop) + viaLocations() + arrivalStop

    override fun getBookingInfo(): BookingInfo? = null

    override fun getOverview(): ConnectionOverview? = null

    override fun getAlertSubscriptionState(): TalnolorDataTypes.SubscriptionState? = TalnolorDataTypes.SubscriptionState.NO

    /**
     * The target starts as an empty JsonObject and is filled key by key. Optional values such as
     * ecoRating, id, recKey, checksum, checksumAnyDay and tariffData are left out when null, so
     * the matching getters report absence or recompute.
     */
    constructor(connection: Connection) : this(JsonObject()) {
        json.add("depSt", TalnolorJson.stopToJson(connection.departureStop))
        json.add("arrSt", TalnolorJson.stopToJson(connection.arrivalStop))
        json.add("depDate", converter.toJsonTree(connection.departureDate, Timestamp::class.java))
        json.addProperty("dur", connection.duration)
        json.addProperty("useableTime", connection.usableTime)
        json.addProperty("dist", connection.distance)
        json.addProperty("trCnt", connection.transferCount)
        json.add("opDays", converter.toJsonTree(connection.operationDays, OperationDay::class.java))
        json.addProperty("ecoValue", connection.ecoInfo.value)
        if (connection.ecoInfo.rating != null) {
            json.addProperty("ecoRating", connection.ecoInfo.rating)
        }
        if (connection.id != null) {
            json.addProperty("id", connection.id)
        }
        json.add("gisType", converter.toJsonTree(connection.gisType, TalnolorDataTypes.ConnectionGisType::class.java))
        connection.reconstructionKey?.let { json.addProperty("recKey", it) }
        json.addProperty("badElIdx", connection.badElementIndex)
        json.add("problemState", converter.toJsonTree(connection.problemState, TalnolorDataTypes.ProblemState::class.java))
        json.add("altState", converter.toJsonTree(connection.alternatives, TalnolorDataTypes.Alternatives::class.java))
        json.add("chgRating", converter.toJsonTree(connection.changeRating, TalnolorDataTypes.ChangeRating::class.java))
        json.addProperty("hint", connection.hint)
        json.addProperty("sotAllowed", connection.isSotAllowed)
        // When the source has no checksum, none is stored, and getChecksum here computes it from
        // the copied data.
        connection.checksum?.let { json.addProperty("checksum", it) }
        connection.checksumAnyDay?.let { json.addProperty("checksumAnyDay", it) }
        json.add("error", converter.toJsonTree(connection.errorType, TalnolorDataTypes.ConnectionErrorType::class.java))
        json.add("reservationState", converter.toJsonTree(connection.reservationState, TalnolorDataTypes.ReservationState::class.java))
        val tariff = connection.tariff
        if (tariff != null) {
            json.addProperty("tariffData", JsonCodec.json.encodeToString(TariffData.serializer(), tariff))
        }
        val sections = JsonArray()
        json.add("cs", sections)
        val sectionCount = connection.sectionCount
        // JourneyCardData and IvSection map to the two section wrappers. Any other type, including
        // a null section, throws IllegalStateException and aborts the copy.
        for (i in 0 until sectionCount) {
            val section = connection.getSection(i)
            val jsonSection = when (section) {
                is JourneyCardData -> ConSectionJsonA(section)
                is IvSection -> ConSectionJsonB(section)
                else -> throw IllegalStateException("Unknown ConSection subtype")
            }
            sections.add(jsonSection.json)
        }
        val messages = JsonArray()
        json.add("msg", messages)
        val messageCount = connection.messageCount
        // Messages are copied in index order, so getMessage(i) on the copy matches the source.
        for (i in 0 until messageCount) {
            messages.add(converter.toJsonTree(connection.getMessage(i), TalnolorMessage::class.java))
        }
        json.addProperty("isRideable", connection.isRideable)
        json.addProperty("isReconstructed", connection.isReconstructed)
        val viaArray = JsonArray()
        json.add("viaLocations", viaArray)
        val viaCount = connection.viaLocations().size
        for (i in 0 until viaCount) {
            viaArray.add(TalnolorJson.stopToJson(connection.viaLocations()[i]))
        }
        // Each via stop is converted in order, so viaLocations() and getStops() on the copy keep
        // the source's sequence.
        json.addProperty("chargingStops", connection.chargingStops)
    }
}
