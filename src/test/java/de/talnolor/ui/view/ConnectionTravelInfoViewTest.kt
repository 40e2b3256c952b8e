/*
 * Builds a ConnectionTravelInfoView around a single walk section and checks its visible text and
 * accessibility description, then checks the short price text TariffUtils derives from a converted
 * tariff. Each view test first constructs a MainConfig from an empty settings map, so the view
 * runs under the default configuration. The walk stub supplies a 12 minute, 850 metre section
 * between TestConnection's from and to locations. Expected strings are built with the same
 * formatters and resources the view uses, so the checks hold whatever the wording or locale.
 */
package de.talnolor.ui.view

import android.widget.TextView
import de.talnolor.app.MainConfig
import de.talnolor.common.R
import de.talnolor.data.GisData
import de.talnolor.data.TalnolorDataTypes
import de.talnolor.utils.StringUtils
import de.talnolor.utils.TariffUtils
import de.talnolor.utils.getCurrencyString
import ellazo.Connection
import ellazo.EcoInfo
import ellazo.IvSection
import ellazo.LocationResult2
import ellazo.MasterConnection
import ellazo.SettingsProvider
import ellazo.TariffConverter
import ellazo.TariffResult
import ellazo.TestConnection.from
import ellazo.TestConnection.to
import haf.PriceInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Connection bubble of the quick walk flyout's header (ConnectionTravelInfoView with its ConnectionSummary),
 * and the tariff price that the bubble's price field reads.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectionTravelInfoViewTest {

    /**
     * Robolectric's application, used both to build the view and to format the expected strings.
     */
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Only duration 12 and distance 850 feed the expected text; position is null and setGisData
     * ignores its input.
     */
    private val walk = object : IvSection {
        override fun getType() = TalnolorDataTypes.IVGisType.WALK
        override fun isEnabled() = true
        override fun getPosition(): LocationResult2? = null
        override fun isSelected() = true
        override fun getDeparture() = from
        override fun getArrival() = to
        override fun getGisData() = GisData()
        override fun setGisData(gisData: GisData) {}
        override fun getDuration() = 12
        override fun getDistance() = 850
        override fun getDepartureStop() = from
        override fun getArrivalStop() = to
    }

    @Test
    fun walkBubbleSummarisesDurationAndDistanceOnly() {
        // Constructed only for its effect on the configuration; the object itself is not kept.
        MainConfig(SettingsProvider(mapOf(), context))
        val view = ConnectionTravelInfoView(context, null)
        view.setConnection(MasterConnection(walk), false)

        // Same formatter and format type as the bubble's overview duration, giving the first part
        // of the expected text.
        val duration = StringUtils.formatDurationPdb(context, 12, StringUtils.DurationFormatType.CON_OVERVIEW)
        val distance = StringUtils.getFormattedDistance(context, 850)
        // a walk has no changes, price, charging stops or CO2 to tell
        val title = view.findViewById<TextViewWithIcons>(R.id.text_connection_travel_infos_non_illustrated)
        assertEquals("$duration, $distance", title.findViewById<TextView>(R.id.text_message).text.toString())
        // The plural is chosen for 12, and the description joins its parts with "; " where the
        // visible text uses ", ".
        val minutes = context.resources.getQuantityString(R.plurals.haf_plural_minutes, 12, 12)
        assertEquals(
            context.getString(R.string.haf_descr_conn_trip_duration, minutes) + "; " +
                context.getString(R.string.haf_descr_conn_trip_distance, distance),
            view.contentDescription.toString()
        )
    }

    @Test
    fun bubbleTellsTheTripsCo2UnderTheShippedSetting() {
        MainConfig(SettingsProvider(mapOf(), context))
        // Delegates every Connection call to the wrapped walk and overrides only the eco info, so
        // CO2 is the one addition to the text.
        val trip = object : Connection by MasterConnection(walk) {
            override fun getEcoInfo() = EcoInfo(null, 1.25)
        }
        val view = ConnectionTravelInfoView(context, null)
        view.setConnection(trip, false)

        val title = view.findViewById<TextViewWithIcons>(R.id.text_connection_travel_infos_non_illustrated)
        // The expected CO2 part formats 1.25 through the same string resource; under the empty
        // settings map it is shown, last, after ", ".
        val co2 = context.getString(R.string.haf_connection_eco, 1.25)
        assertTrue(title.findViewById<TextView>(R.id.text_message).text.toString().endsWith(", $co2"))
    }

    @Test
    fun serverTotalPriceReachesTheShortPriceText() {
        // Only totalPrice is set, and the three null arguments leave the other conversion inputs
        // empty.
        val tariff = TariffConverter.toTariff(TariffResult(totalPrice = PriceInfo(250, "EUR")), null, null, null)
        assertEquals(context.getCurrencyString(250, "EUR"), TariffUtils.getShortPriceText(context, tariff))
        // A tariff without a total price gives null, not an empty string.
        assertEquals(null, TariffUtils.getShortPriceText(context, TariffConverter.toTariff(TariffResult(), null, null, null)))
    }
}
