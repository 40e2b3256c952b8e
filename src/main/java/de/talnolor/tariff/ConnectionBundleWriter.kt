/*
 * Serializes a connection into one JSON object and stores its text in a Bundle under a single
 * fixed key, for example to pass it as an extra. Create a writer, call putConnection, then read
 * bundle. Nested values are converted in different ways: stops go through TalnolorJson.stopToJson,
 * typed values through Gson with their declared class, tariff data through kotlinx serialization,
 * and each section through an adapter picked by its runtime type. The Bundle entry is written only
 * after the whole JSON object has been built.
 */
package de.talnolor.tariff

import android.os.Bundle
import de.talnolor.data.TalnolorDataTypes
import de.talnolor.data.TalnolorMessage
import de.talnolor.data.OperationDay
import de.talnolor.data.TariffData
import de.talnolor.data.Timestamp
import ellazo.Connection
import ellazo.TalnolorJson
import ellazo.ConSectionJsonB
import ellazo.IvSection
import ellazo.JsonCodec
import ellazo.putStringIfNotNull
import ellazo.JourneyCardData
import ellazo.ConSectionJsonA
import ellazo.JsonConSection
import com.google.gson.JsonArray
import com.google.gson.JsonObject

class ConnectionBundleWriter {

    /**
     * One Bundle per writer; each putConnection call overwrites the same key, so only the last
     * connection written remains.
     */
    val bundle = Bundle()

    /**
     * Writes the connection as JSON into [bundle].
     */
    fun putConnection(connection: Connection) {
        val gson = TalnolorJson.getGson()

        val json = JsonObject()
        json.add("depSt", TalnolorJson.stopToJson(connection.getDepartureStop()))
        json.add("arrSt", TalnolorJson.stopToJson(connection.getArrivalStop()))
        // Passing the class explicitly makes Gson serialize the value as that declared type rather
        // than whatever its runtime class is.
        json.add("depDate", gson.toJsonTree(connection.getDepartureDate(), Timestamp::class.java))
        json.addProperty("dur", connection.getDuration())
        json.addProperty("useableTime", connection.getUsableTime())
        json.addProperty("dist", connection.getDistance())
        json.addProperty("trCnt", connection.getTransferCount())
        json.add("opDays", gson.toJsonTree(connection.getOperationDays(), OperationDay::class.java))
        json.addProperty("ecoValue", connection.getEcoInfo().value)
        // ecoRating is written only when present, so readers must treat a missing key as no
        // rating, while ecoValue is always written.
        if (connection.getEcoInfo().rating != null) {
            json.addProperty("ecoRating", connection.getEcoInfo().rating)
        }
        // A null id leaves the "id" key out entirely instead of writing a JSON null.
        connection.getId()?.let { json.addProperty("id", it) }
        json.add("gisType", gson.toJsonTree(connection.getGisType(), TalnolorDataTypes.ConnectionGisType::class.java))
        json.putStringIfNotNull("recKey", connection.reconstructionKey)
        json.addProperty("badElIdx", connection.getBadElementIndex())
        json.add("problemState", gson.toJsonTree(connection.getProblemState(), TalnolorDataTypes.ProblemState::class.java))
        json.add("altState", gson.toJsonTree(connection.getAlternatives(), TalnolorDataTypes.Alternatives::class.java))
        json.add("chgRating", gson.toJsonTree(connection.getChangeRating(), TalnolorDataTypes.ChangeRating::class.java))
        json.addProperty("hint", connection.getHint())
        json.addProperty("sotAllowed", connection.isSotAllowed())
        json.putStringIfNotNull("checksum", connection.getChecksum())
        json.putStringIfNotNull("checksumAnyDay", connection.getChecksumAnyDay())
        json.add("error",
            gson.toJsonTree(
                connection.getErrorType(),
                TalnolorDataTypes.ConnectionErrorType::class.java
            )
        )
        json.add("reservationState",
            gson.toJsonTree(
                connection.getReservationState(),
                TalnolorDataTypes.ReservationState::class.java
            )
        )
        // The tariff is encoded to a JSON string and stored as a string property, so a reader has
        // to parse "tariffData" a second time to get an object.
        connection.tariff?.also { tariffData ->
            json.addProperty("tariffData", JsonCodec.json.encodeToString(TariffData.serializer(), tariffData))
        }
        val connectionSections = JsonArray()
        // The array is attached before it is filled; because the object holds a reference to it,
        // sections added below still appear in the output, in index order.
        json.add("cs", connectionSections)
        for (i in 0 until connection.getSectionCount()) {
            val section = connection.getSection(i)
            // Any section type other than the two handled ones throws, which aborts the whole
            // write before the Bundle is touched.
            val sectionAdapter: JsonConSection =
                when (section) {
                    is JourneyCardData -> ConSectionJsonA(section)
                    is IvSection -> ConSectionJsonB(section)
                    else -> throw IllegalStateException("Unknown ConSection subtype")
                }
            connectionSections.add(sectionAdapter.json)
        }
        val messages = JsonArray()
        json.add("msg", messages)
        for (i in 0 until connection.getMessageCount()) {
            messages.add(gson.toJsonTree(connection.getMessage(i), TalnolorMessage::class.java))
        }
        json.addProperty("isRideable", connection.isRideable())
        json.addProperty("isReconstructed", connection.isReconstructed())
        val viaLocations = JsonArray()
        json.add("viaLocations", viaLocations)
        for (i in 0 until connection.viaLocations().size) {
            viaLocations.add(TalnolorJson.stopToJson(connection.viaLocations()[i]))
        }
        json.addProperty("chargingStops", connection.getChargingStops())
        // The entire connection becomes a single string extra; the receiver must parse it back
        // with matching key names.
        bundle.putString("de.talnolor.tariff.TariffListScreen.EXTRA_CONNECTION", json.toString())
    }

}
