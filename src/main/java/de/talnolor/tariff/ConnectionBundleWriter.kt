package de.talnolor.tariff

import android.os.Bundle
import de.talnolor.data.TalnolorDataTypes
import de.talnolor.data.TalnolorMessage
import de.talnolor.data.OperationDay
import de.talnolor.data.TariffData
import de.talnolor.data.Timestamp
import ellazo.Connection
import ellazo.TalnolorJson
import ellazo.IvConSection
import ellazo.IvSection
import ellazo.JobStates
import ellazo.JourneyCardData
import ellazo.JourneyCardSectionAdapter
import ellazo.SectionAdapter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import ellazo.zq2

class ConnectionBundleWriter {

    val bundle = Bundle()

    /**
     * Writes the connection as JSON into [bundle].
     */
    fun putConnection(connection: Connection) {
        val gson = TalnolorJson.getGson()

        val json = JsonObject()
        json.add("depSt", TalnolorJson.stopToJson(connection.getDepartureStop()))
        json.add("arrSt", TalnolorJson.stopToJson(connection.getArrivalStop()))
        json.add("depDate", gson.toJsonTree(connection.getDepartureDate(), Timestamp::class.java))
        json.addProperty("dur", connection.getDuration())
        json.addProperty("useableTime", connection.getUseableTime())
        json.addProperty("dist", connection.getDistance())
        json.addProperty("trCnt", connection.getTransferCount())
        json.add("opDays", gson.toJsonTree(connection.getOperationDays(), OperationDay::class.java))
        json.addProperty("ecoValue", connection.getEcoData().value)
        // ecoRating is omitted when null, so readers must treat a missing key as no rating;
        // ecoValue is always written.
        if (connection.getEcoData().rating != null) {
            json.addProperty("ecoRating", connection.getEcoData().rating)
        }
        // The id and, below, recKey, checksum and checksumAnyDay are left out when null rather
        // than stored as JSON null.
        connection.getId()?.let { json.addProperty("id", it) }
        json.add("gisType", gson.toJsonTree(connection.getGisType(), TalnolorDataTypes.ConnectionGisType::class.java))
        JobStates.putStringIfNotNull(json, "recKey", connection.reconstructionKey)
        json.addProperty("badElIdx", connection.getBadElementIndex())
        json.add("problemState", gson.toJsonTree(connection.getProblemState(), TalnolorDataTypes.ProblemState::class.java))
        json.add("altState", gson.toJsonTree(connection.getAlternatives(), TalnolorDataTypes.Alternatives::class.java))
        json.add("chgRating", gson.toJsonTree(connection.getChangeRating(), TalnolorDataTypes.ChangeRating::class.java))
        json.addProperty("hint", connection.getHint())
        json.addProperty("sotAllowed", connection.isSotAllowed())
        JobStates.putStringIfNotNull(json, "checksum", connection.getChecksum())
        JobStates.putStringIfNotNull(json, "checksumAnyDay", connection.getChecksumAnyDay())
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
        // tariffData is written only when the connection has a tariff.
        connection.tariff?.also { tariffData ->
            json.addProperty("tariffData", zq2.a_4.b(TariffData.serializer(), tariffData))
        }
        // Each array is attached to json before it is filled, so the element order matches the
        // connection's section, message and via-location order.
        val connectionSections = JsonArray()
        json.add("cs", connectionSections)
        for (i in 0 until connection.getSectionCount()) {
            val section = connection.getSection(i)
            // Only JourneyCardData and IvSection are supported; any other section type aborts the
            // whole write and leaves the bundle unchanged.
            val sectionAdapter: SectionAdapter =
                when (section) {
                    is JourneyCardData -> JourneyCardSectionAdapter(section)
                    is IvSection -> IvConSection(section)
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
        // Calling this again replaces the connection stored under this key.
        bundle.putString("de.talnolor.tariff.TariffListScreen.EXTRA_CONNECTION", json.toString())
    }

}
