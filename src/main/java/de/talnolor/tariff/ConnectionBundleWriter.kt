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
import ellazo.le3
import ellazo.mc3
import ellazo.zq2

class ConnectionBundleWriter {

    val bundle = Bundle()

    /**
     * Writes the connection as JSON into [bundle].
     */
    fun putConnection(connection: Connection) {
        val gson = TalnolorJson.getGson()

        val json = le3()
        json.d("depSt", TalnolorJson.stopToJson(connection.getDepartureStop()))
        json.d("arrSt", TalnolorJson.stopToJson(connection.getArrivalStop()))
        json.d("depDate", gson.o(connection.getDepartureDate(), Timestamp::class.java))
        json.e(connection.getDuration(), "dur")
        json.e(connection.getUseableTime(), "useableTime")
        json.e(connection.getDistance(), "dist")
        json.e(connection.getTransferCount(), "trCnt")
        json.d("opDays", gson.o(connection.getOperationDays(), OperationDay::class.java))
        json.e(connection.getEcoData().value, "ecoValue")
        // ecoRating is omitted when null, so readers must treat a missing key as no rating;
        // ecoValue is always written.
        if (connection.getEcoData().rating != null) {
            json.e(connection.getEcoData().rating, "ecoRating")
        }
        // The id and, below, recKey, checksum and checksumAnyDay are left out when null rather
        // than stored as JSON null.
        connection.getId()?.let { json.g("id", it) }
        json.d("gisType", gson.o(connection.getGisType(), TalnolorDataTypes.ConnectionGisType::class.java))
        JobStates.putStringIfNotNull(json, "recKey", connection.reconstructionKey)
        json.e(connection.getBadElementIndex(), "badElIdx")
        json.d("problemState", gson.o(connection.getProblemState(), TalnolorDataTypes.ProblemState::class.java))
        json.d("altState", gson.o(connection.getAlternatives(), TalnolorDataTypes.Alternatives::class.java))
        json.d("chgRating", gson.o(connection.getChangeRating(), TalnolorDataTypes.ChangeRating::class.java))
        json.e(connection.getHint(), "hint")
        json.f("sotAllowed", connection.isSotAllowed())
        JobStates.putStringIfNotNull(json, "checksum", connection.getChecksum())
        JobStates.putStringIfNotNull(json, "checksumAnyDay", connection.getChecksumAnyDay())
        json.d("error",
            gson.o(
                connection.getErrorType(),
                TalnolorDataTypes.ConnectionErrorType::class.java
            )
        )
        json.d("reservationState",
            gson.o(
                connection.getReservationState(),
                TalnolorDataTypes.ReservationState::class.java
            )
        )
        // tariffData is written only when the connection has a tariff.
        connection.tariff?.also { tariffData ->
            json.g("tariffData", zq2.a_4.b(TariffData.serializer(), tariffData))
        }
        // Each array is attached to json before it is filled, so the element order matches the
        // connection's section, message and via-location order.
        val connectionSections = mc3()
        json.d("cs", connectionSections)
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
            connectionSections.d(sectionAdapter.json)
        }
        val messages = mc3()
        json.d("msg", messages)
        for (i in 0 until connection.getMessageCount()) {
            messages.d(gson.o(connection.getMessage(i), TalnolorMessage::class.java))
        }
        json.f("isRideable", connection.isRideable())
        json.f("isReconstructed", connection.isReconstructed())
        val viaLocations = mc3()
        json.d("viaLocations", viaLocations)
        for (i in 0 until connection.viaLocations().size) {
            viaLocations.d(TalnolorJson.stopToJson(connection.viaLocations()[i]))
        }
        json.e(connection.getChargingStops(), "chargingStops")
        // Calling this again replaces the connection stored under this key.
        bundle.putString("de.talnolor.tariff.TariffListScreen.EXTRA_CONNECTION", json.toString())
    }

}
