/*
 * Holds a serializable point of interest with its active and visible windows, category, type,
 * optional "lat,lng" text and schedule entries. Helper methods turn these into display values: the
 * distance from a user Location, the next schedule entry not yet started, and one "from - till"
 * line per entry. They read only constructor values and the current clock, so their results depend
 * on when they are called.
 */
package com.siemens.sdk.flow.poi.data

import android.location.Location

import java.io.Serializable
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date
import java.util.Locale

data class TrmPoi(
    val id: Int,
    val status: Int,
    val activeFrom: Date,
    val activeTill: Date,
    val visibleFrom: Date,
    val visibleTill: Date,
    val name: String,
    val description: String,
    val latlng: String? = null,
    val poiCategory: TrmPoiCategory,
    val poiType: TrmPoiType,
    val imagesRef: String? = "",
    val selfWebContentLink: String? = "",
    val poiScheduleElements: List<TrmPoiScheduleElement> = emptyList()
) : Serializable {
    /**
     * Shortens till by how much it shares with from: time only when both fall on the same month
     * and day of the current year, day and month when both are in the current year, and the full
     * date otherwise; e.g. both on one day this year gives "18:30".
     */
    fun formatTillAccordingFrom(from: Date, till: Date): String {
        val yearFormat =
            if (from.year == till.year && from.year == Date().year) {
                if (from.month == till.month && from.date == till.date) {
                    "HH:mm"
                } else {
                    "dd.MM. HH:mm"
                }
            } else {
                "dd.MM.yyyy HH:mm"
            }

        return SimpleDateFormat(yearFormat, Locale.getDefault()).format(till)
    }

    fun getClosestNextScheduledDay(): TrmPoiScheduleElement? {
        var startingPoint: TrmPoiScheduleElement? = null
        if (poiScheduleElements.isNotEmpty()) {
            val now: Date = Date.from(Instant.now())
            // Entries that have already started are dropped, so a non-empty list can still yield
            // null.
            val poiScheduleElementsFiltered = poiScheduleElements.filter { it.scheduleFrom.after(now) || it.scheduleFrom == now }
            if (poiScheduleElementsFiltered.isEmpty()) return null
            val minElement =
                poiScheduleElementsFiltered.minByOrNull { (it.scheduleFrom.toInstant().toEpochMilli() - now.toInstant().toEpochMilli()) }
            startingPoint = minElement
        }
        return startingPoint
    }

    fun getDistanceString(userLocation: Location): String? {
        // A missing or empty latlng gives an empty string, not null.
        if (latlng == "" || latlng == null) return ""
        val poiLocation =
            Location("").apply {
                // latlng is read as "latitude,longitude"; text without a comma or with non-numeric
                // parts throws here.
                latitude = latlng.split(",")[0].toDouble()
                longitude = latlng.split(",")[1].toDouble()
            }
        var distanceToPoi = userLocation.distanceTo(poiLocation)
        var unit = " m"
        // From 1000 m on, the value is shown in km; e.g. 2345.6 m becomes 2.3456 and prints "2
        // km", since the "#" pattern keeps no decimals.
        if (distanceToPoi >= 1000) {
            unit = " km"
            distanceToPoi /= 1000
        }
        val formatter = DecimalFormat("#")
        return formatter.format(distanceToPoi) + unit
    }

    fun identifyDistance(userLocation: Location): Float {
        // Missing coordinates yield 0 metres instead of an error.
        if (latlng == "" || latlng == null) return 0f
        val poiLocation =
            Location("").apply {
                latitude = latlng?.split(",")?.get(0)?.toDouble() ?: return 0f
                longitude = latlng.split(",")[1].toDouble()
            }
        return userLocation.distanceTo(poiLocation)
    }

    fun getScheduledDays(): List<String> {
        return if (poiScheduleElements.isNotEmpty()) {
            val dateFormatter = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
            val now: Date = Date.from(Instant.now())

            val listOfDates: List<Date> = poiScheduleElements.map { it.scheduleFrom }
            listOfDates.toString()
            val sortedSchedule =
                poiScheduleElements.sortedByDescending { (it.scheduleFrom.toInstant().toEpochMilli() - now.toInstant().toEpochMilli()) }
            buildList {
                sortedSchedule.forEach { poiScheduleElement ->
                    add(
                        dateFormatter.format(poiScheduleElement.scheduleFrom) +
                            " - ${formatTillAccordingFrom(poiScheduleElement.scheduleFrom, poiScheduleElement.scheduleTill)}" +
                            "\n"
                    )
                }
            }
        } else {
            emptyList()
        }
    }
}
