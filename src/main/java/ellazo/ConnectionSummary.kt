package ellazo

import android.content.Context
import android.content.res.Resources
import de.talnolor.app.MainConfig
import de.talnolor.common.R
import de.talnolor.utils.StringUtils
import de.talnolor.utils.TariffUtils

/**
 * Summarizes a connection in a textual representation.
 */
class ConnectionSummary(appContext: Context, connection: Connection, filterDistinctDetails: Boolean) {
    val resources: Resources
        get() = context.resources
    val context: Context = appContext
    val connection: Connection
    /**
     * a short summary containing the most important information, separated by commas
     */
    val summary: String
    /**
     * the duration description followed by all further details, separated by semicolons
     */
    val fullDescription: String
    /**
     * All details except the duration, separated by semicolons.
     */
    val accessibilityText: String
    val durationDescription: String

    /**
     * Time for the whole connection.
     */
    val durationText: String
    /**
     * Distance of connection. Is null unless all sections are individual transport sections.
     */
    val distanceText: String?
    /**
     * Number of changes. Is null if all sections are individual transport sections.
     */
    val changesText: String?
    /**
     * CO2 emissions for connection. Is null if hidden by settings.
     */
    val co2Text: String?
    /**
     * Available time for a connection. Is null if negative.
     */
    val availableTimeText: String?
    val ascentText: String?
    val descentText: String?
    /**
     * Price for the whole connection. Is null if not requested or without tariff.
     */
    val priceText: String?
    val chargingText: String?

    init {
        this.connection = connection
        // True also for a connection with no sections, since all() holds on an empty range.
        val straightConnection = (0 until connection.sectionCount).all { connection.getSection(it) is IvSection }

        durationText = StringUtils.formatDurationPdb(context, connection.getDuration(), StringUtils.DurationFormatType.CON_OVERVIEW)

        // CO2 is kept only when non-negative and the config flag is true. With the default of
        // true, co2Text is shown.
        val co2Value = connection.getEcoInfo()?.value?.takeIf {
            it.toDouble() >= 0 && MainConfig.instance.getBoolean("TRAVEL_INFOS_SHOW_CO2_DEFAULT", true)
        }
        co2Text = co2Value?.toDouble()?.let {
            // Amounts below 0.1 use a separate string resource.
            if(it >= 0.1) context.resources.getString(R.string.haf_connection_eco, it)
            else context.resources.getString(R.string.haf_connection_eco_small, it)
        }

        val changesSummary: String?
        val changesDescription: String?
        if (straightConnection) {
            changesText = null
            changesSummary = null
            changesDescription = null
        } else {
            val distanceChanges = connection.getChangeCount()
            changesText = context.resources.getString(R.string.haf_changes_short, distanceChanges.toString())
            // The plural form is chosen from the change count, e.g. 1 versus 2 changes.
            changesSummary = resources.getQuantityString(R.plurals.haf_changes, distanceChanges, distanceChanges)
            changesDescription = resources.getQuantityString(R.plurals.haf_plural_changes_description, distanceChanges, distanceChanges)
        }

        val availableMinutes = connection.getUsableTime()
        val availableDurationText = StringUtils.formatDurationMinutes(context, availableMinutes, StringUtils.DurationFormatType.SHORT)
        // The duration is formatted even when negative, but a negative value yields null.
        availableTimeText = if(availableMinutes < 0) null else availableDurationText

        // Distance is only shown if all sections are individual transport sections
        distanceText = if (straightConnection) StringUtils.getFormattedDistance(context, connection.getDistance()) else null

        // Ascent and descent text
        if(connection.sectionCount == 1 && connection.getSection(0) is IvSection)
        {
            // Ascent and descent are given only for a single individual transport section. Missing
            // values stay null.
            val sec = connection.getSection(0) as IvSection
            val ascent = sec.gisData.altitudeInfo.positive
            ascentText =  ascent?.let { StringUtils.getFormattedAltitude(context, it.toInt())}
            val descent = sec.gisData.altitudeInfo.negative
            descentText = descent?.let { StringUtils.getFormattedAltitude(context, it.toInt())}
        }
        else{
            ascentText = null
            descentText = null
        }

        // Price as text for the whole connection
        val tariff = connection.getTariff()
        val price = if (tariff != null) TariffUtils.getShortPriceText(context, tariff) else null
        // The price is shown only when filterDistinctDetails is true, even if a tariff exists.
        this.priceText = if (!filterDistinctDetails) null else price

        // Charging text
        val chargingStops = connection.getChargingStops().takeIf { it.toInt() >= 0 }
        chargingText = chargingStops?.let {
            val chargingStopsValue = it.toInt()
            resources.getQuantityString(R.plurals.haf_vao_connection_charging_stops, chargingStopsValue, chargingStopsValue)
        }

        // Short summary separated by commas
        val summarySections = listOf<String?>(
            durationText,
            changesSummary,
            distanceText,
            priceText,
            chargingText,
            co2Text
        )
        // Order is duration, changes, distance, price, charging, CO2. Null parts are dropped, so
        // no empty separators appear.
        summary = summarySections.filterNotNull().joinToString(", ")

        // Details separated by semicolons
        val descriptionSections: List<String?> = listOf<String?>(
            changesDescription,
            distanceText?.let { resources.getString(R.string.haf_descr_conn_trip_distance, it) },
            ascentText?.let { resources.getString(R.string.haf_descr_conn_trip_ascent, it) },
            descentText?.let { resources.getString(R.string.haf_descr_conn_trip_descent, it) },
            availableTimeText?.let { resources.getString(R.string.haf_descr_conn_trip_avail_time, it) },
            priceText?.let { resources.getString(R.string.haf_descr_conn_trip_price, it) },
            chargingText,
            co2Text?.let { resources.getString(R.string.haf_descr_conn_trip_emissions, it) }
        )
        val descriptions = descriptionSections.filterNotNull()
        // Duration in hours and minutes, encoded as hours * 100 + minutes
        val duration  = connection.getDuration()
        // E.g. 135 gives 1 hour and 35 minutes. With zero hours only the minutes are spoken.
        val hours = duration / 100
        var durationSpeech = if (hours > 0)  { "" + resources.getQuantityString(R.plurals.haf_plural_hours,hours,hours) + " "}  else ""
        val minutes = duration  % 100
        durationSpeech += resources.getQuantityString(R.plurals.haf_plural_minutes,minutes,minutes)
        durationDescription = resources.getString(R.string.haf_descr_conn_trip_duration, durationSpeech)

        // Excludes the duration, while fullDescription below puts the duration description first.
        accessibilityText = descriptions.joinToString("; ")

        // The duration description comes first
        val accessibilityTextSections: List<String?> = listOfNotNull(durationDescription) + descriptions
        fullDescription = accessibilityTextSections.joinToString("; ")
    }

}
