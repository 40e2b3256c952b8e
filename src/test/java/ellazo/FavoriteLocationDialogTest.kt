package ellazo

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import de.talnolor.app.MainConfig
import de.talnolor.common.R
import de.talnolor.data.GeoPoint
import de.talnolor.data.Location
import de.talnolor.data.history.History
import de.talnolor.data.history.HistoryStorageThread
import de.talnolor.data.history.SmartLocation
import de.talnolor.data.history.SmartLocationCandidateImpl
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The favourite editor's job: with FAVORITE_LOCATION_DIALOG set, a location's favourite button
 * (toggleFavorite) opens FavoriteLocationDialog; its add button saves the location as a favourite
 * in the location history, which keeps it after a reload, and the dialog closes.
 */
@RunWith(RobolectricTestRunner::class)
class FavoriteLocationDialogTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val stop = Location("Gate 10", Location.TYP_STATION, GeoPoint(52510000, 13390000), stationNumber = 8010)

    // an earlier test's repositories write to that test's application
    @Before
    @After
    fun resetHistory() = History.resetRepositories()

    @Test
    fun favouriteSavedFromTheDialogStandsInTheFavourites() {
        MainConfig(SettingsProvider(SettingsProvider.load(app).values + mapOf("FAVORITE_LOCATION_DIALOG" to "1"), app))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val favouriteButton = View(activity).also { activity.setContentView(it) }
        History.add(stop)

        toggleFavorite(favouriteButton, stop, true)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("FavoriteLocationDialog") as FavoriteLocationDialog
        assertEquals(false, History.isFavorite(stop))

        dialog.requireDialog().findViewById<View>(R.id.button_add).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("FavoriteLocationDialog"))

        shadowOf(HistoryStorageThread.handler.looper).idle()
        History.resetRepositories()
        assertEquals(true, History.isFavorite(stop))
        assertEquals(listOf("Gate 10"), History.getLocationHistory().items.filter { it.isFavorite }.map { it.data.location.name })
    }

    @Test
    fun favouriteDeletedFromTheDialogLeavesTheFavourites() {
        MainConfig(SettingsProvider(SettingsProvider.load(app).values + mapOf("FAVORITE_LOCATION_DIALOG" to "1"), app))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val favouriteButton = View(activity).also { activity.setContentView(it) }
        History.add(stop)
        History.markAsFavorite(stop, true)

        toggleFavorite(favouriteButton, stop, true)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("FavoriteLocationDialog") as FavoriteLocationDialog
        dialog.requireDialog().findViewById<View>(R.id.button_delete).performClick()

        assertEquals(false, History.isFavorite(stop))
    }

    @Test
    fun quickAccessAddressPastTheLimitIsRefusedWithTheLimitNamed() {
        MainConfig(SettingsProvider(SettingsProvider.load(app).values + mapOf("TAKEMETHERE_MAX_ITEM_COUNT" to "1"), app))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val home = Location("Home", Location.TYP_ADRESSE, GeoPoint(52520000, 13400000))
        History.getLocationHistory().markAsFavorite(SmartLocation(home, quickAccessTimestamp = 1L), true)

        SmartLocationCandidateImpl(location = stop).showSmartLocationDialog(activity)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("FavoriteLocationDialog") as FavoriteLocationDialog
        dialog.requireDialog().findViewById<View>(R.id.button_add).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(app.resources.getQuantityString(R.plurals.haf_location_favorite_count_exceeded, 1, 1), ShadowToast.getTextOfLatestToast())
        assertEquals(false, History.isFavorite(stop))
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("FavoriteLocationDialog"))
    }
}
