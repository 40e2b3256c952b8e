/*
 * Checks how connections are kept in the history, both through the running app and on hand-built
 * data. The long test starts the app against a local HciServer reached through the URL override
 * preferences, opens the first planner result's details and saves it through the save dialog. It
 * then resets the History repositories so that the connection is read back from storage rather
 * than from memory, and compares its fields and checksum. A second search's connection is saved
 * beside it, and both show in the future trips tab of the saved connections screen. The smaller
 * tests build stored connections from JSON through TalnolorJson and check their sections, volatile
 * messages and ChecksumUtil checksums.
 */
package ellazo

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import de.talnolor.data.GisData
import de.talnolor.data.TalnolorDataTypes
import de.talnolor.data.TalnolorDataTypes.ConnectionChecksumType
import de.talnolor.data.TalnolorMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import ellazo.TestConnection.from
import ellazo.TestConnection.ride
import ellazo.TestConnection.to
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.content.ComponentName
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import de.talnolor.android.R
import de.talnolor.app.menu.navigationactions.ConnectionSearch
import de.talnolor.app.menu.navigationactions.More
import de.talnolor.data.GeoPoint
import de.talnolor.data.Location
import de.talnolor.data.history.History
import de.talnolor.data.history.HistoryStorageThread
import de.talnolor.main.AppLaunch
import de.talnolor.main.TalnolorApp
import de.talnolor.navigation.NavigationService
import de.talnolor.ui.bottomnavigation.BottomNavigationBar
import de.talnolor.ui.history.view.ConnectionHistoryItemView
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen
import de.talnolor.ui.view.SettingsButton
import hciserver.HciServer

/**
 * Connections kept in the history: a connection saved from its details (from the app's start, the journey-planner
 * stand-in answers; the save button's dialog saves it) is a future trip, stored through TalnolorJson and read back as a
 * JsonConnection, and the more screen's "Saved connections" row lists it under the future trips; a connection saved
 * from another search is kept beside it (both kept under their checksums); the checksums that push subscriptions
 * identify a connection by.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class ConnectionStoreTest {


    /**
     * A fixed walking section for ConSectionJsonB whose departure, arrival and stops are all the
     * test stop to, lasting 3 and covering 200; setGisData ignores its argument.
     */
    private val walk = object : IvSection {
        override fun getType() = TalnolorDataTypes.IVGisType.WALK
        override fun isEnabled() = true
        override fun getPosition(): LocationResult2? = null
        override fun isSelected() = true
        override fun getDeparture() = to
        override fun getArrival() = to
        override fun getGisData() = GisData()
        override fun setGisData(gisData: GisData) {}
        override fun getDuration() = 3
        override fun getDistance() = 200
        override fun getDepartureStop() = to
        override fun getArrivalStop() = to
    }

    /**
     * Builds an INFO message of priority 5; the volatile flag decides how gson serializes it, and
     * a volatile one becomes JSON null.
     */
    private fun message(head: String, volatile: Boolean) = TalnolorMessage.MessageBuilder().run {
        setHead(head)
        setPriority(5)
        setVolatile(volatile)
        setMessageStyleType(TalnolorDataTypes.MessageStyleType.INFO)
        build()
    }

    /** A connection in its stored form on the given day, with the given sections. */
    private fun stored(vararg sections: JsonObject, date: String = "2026-12-13") = TalnolorJson.parseJsonObject(JsonObject().apply {
        // Writes the keys that parseJsonObject reads: departure and arrival stops, the day,
        // duration 48, one transfer, an eco value, the sot flag, the sections and the messages.
        add("depSt", TalnolorJson.stopToJson(from))
        add("arrSt", TalnolorJson.stopToJson(to))
        addProperty("depDate", date)
        addProperty("dur", 48)
        addProperty("trCnt", 1)
        addProperty("ecoValue", 1.5)
        addProperty("sotAllowed", true)
        // Sections are added in the order they are passed, so getSection(0) is the first argument.
        add("cs", JsonArray().apply { sections.forEach { add(it) } })
        add("msg", JsonArray().apply {
            // The message is serialized as a TalnolorMessage tree so it is stored the way gson
            // stores a real one.
            add(TalnolorJson.getGson().toJsonTree(message("Works", false), TalnolorMessage::class.java))
        })
    }.toString())

    /**
     * Measures and lays out the overview's list at a fixed 1080 by 8000 pixels so that the
     * RecyclerView creates and binds its children without a real screen.
     */
    private fun rows(overview: ConnectionOverviewFragment): List<View> {
        val list = overview.requireView().findViewById<RecyclerView>(R.id.list_connection)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 8000)
        // Keeps only rows whose holder is bound to a ConnectionNode, dropping every other kind of
        // row in the list.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .filter { (list.getChildViewHolder(it) as? ConnectionOverviewAdapter.ConnectionViewHolder)?.boundNode is ConnectionOverviewAdapter.ConnectionNode }
    }

    /**
     * Depth-first search for views of the given type; a matching ViewGroup is returned as it is,
     * without searching its children.
     */
    private fun <T : View> all(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { all(view.getChildAt(it), type) }
        else -> emptyList()
    }

    /**
     * Collects the text of every TextView under the view, in tree order.
     */
    private fun texts(view: View) = all(view, TextView::class.java).map { it.text.toString() }

    /**
     * Returns the fragment and all of its nested child fragments, so that a HistoryFragment held
     * inside the ViewPager2 can be found.
     */
    private fun fragments(fragment: Fragment): List<Fragment> =
        listOf(fragment) + fragment.childFragmentManager.fragments.flatMap { fragments(it) }

    /**
     * The rows of the future trips tab that the more screen's "Saved connections" row opens (no menu of MenuConfig
     * holds the more screen: its action runs on the started app).
     */
    private fun savedTrips(activity: TalnolorApp): List<View> {
        // Opens the more screen directly; each settle lets the pending fragment transaction run
        // before getMainFragment is read.
        More.execute(activity, activity.talnolorViewNavigation)
        AppLaunch.settle()
        val more = activity.talnolorViewNavigation.getMainFragment() as MoreScreenFragment
        val title = activity.getString(R.string.haf_nav_title_saved_connections)
        // single fails unless exactly one SettingsButton carries the saved connections title.
        all(more.requireView(), SettingsButton::class.java).single { title in texts(it) }.performClick()
        AppLaunch.settle()
        val screen = activity.talnolorViewNavigation.getMainFragment() as SavedConnectionsFragment
        // Selects tab 0 without a smooth scroll; the settle that follows lets the pager create
        // that tab's fragments.
        screen.requireView().findViewById<ViewPager2>(R.id.tabhost_history).setCurrentItem(0, false)
        AppLaunch.settle()
        // Of all the history fragments, only the one whose data source is FUTURE_CONNECTION is
        // taken.
        val list = fragments(screen).filterIsInstance<HistoryFragment>()
            .single { it.historyDataSource.value == HistoryDataSource.FUTURE_CONNECTION }
            .requireView().findViewById<RecyclerView>(R.id.history_recycler_view)
        // Lays the history list out at a 1080 by 1920 screen so that its rows exist as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The details' save button, shown, and the save of the dialog that it opens (neither favourites nor a reminder). */
    private fun save(details: ConnectionDetailsScreen) {
        val button = details.requireView().findViewById<View>(R.id.button_action_favorite)
        // isShown is true only when the button and all of its ancestors are visible.
        assertTrue(button.isShown)
        AppLaunch.assertOnScreen(button)
        button.performClick()
        // The dialog opens asynchronously, so the loop waits until the latest dialog is a showing
        // AlertDialog before pressing its positive button.
        PushCenterPath.idleUntil("the save dialog") { ShadowDialog.getLatestDialog().let { it is AlertDialog && it.isShowing } }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppLaunch.settle()
        // History writes are posted to HistoryStorageThread's handler, so its looper is idled to
        // finish the write before anything rereads the history.
        shadowOf(HistoryStorageThread.handler.looper).idle()
    }

    @Test
    fun aConnectionSavedFromItsDetailsIsAFutureTripListedUnderSavedConnections() {
        val app = RuntimeEnvironment.getApplication()
        // Starts from empty history repositories so that the single() below sees only this test's
        // save.
        History.resetRepositories()
        // Port 0 lets the server take a free port, which server.port() then puts into the override
        // URL.
        val server = HciServer(HciServer.timetableFile(), "talnolor-local", null).start(0)
        try {
            // The override preferences are set before AppLaunch.start, so the started app sends
            // its planner requests to the local server.
            SettingsHelper.setPref("hci_url_override_enable", "1")
            SettingsHelper.setPref("hci_url_override_url", "localhost:${server.port()}/gate")
            val activity = AppLaunch.start()
            val overview = BoardFlow.plannerOverview(activity)
            // The search answer arrives asynchronously; the loop waits until at least one
            // connection row is bound.
            BoardFlow.settleUntil { rows(overview).isNotEmpty() }
            // the system's binding to the navigation service, which the details bind while they are started
            shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, NavigationService::class.java),
                Robolectric.buildService(NavigationService::class.java).create().get().onBind(null))
            // Tapping the first row's connection view opens that connection's details.
            rows(overview)[0].findViewById<View>(R.id.haf_connection_view).performClick()
            AppLaunch.settle()
            val details = activity.talnolorViewNavigation.getMainFragment() as ConnectionDetailsScreen
            // The details load their connection after opening, so the loop waits until it is set.
            BoardFlow.settleUntil { details.currentConnection != null }
            val saved = details.currentConnection!!

            save(details)

            // Resetting drops the in-memory repositories, so the read that follows comes from
            // storage and shows that the save persisted.
            History.resetRepositories()
            // single fails unless exactly one future trip is stored.
            val back = History.getFutureConnectionHistory().items.single().data
            assertEquals("Marktplatz", back.departureStop.location.name)
            assertEquals("Flughafen", back.arrivalStop.location.name)
            assertEquals(saved.duration, back.duration)
            assertEquals(saved.transferCount, back.transferCount)
            assertEquals(saved.departureDate, back.departureDate)
            assertEquals(saved.sectionCount, back.sectionCount)
            // An equal checksum shows that the stored form keeps every field the checksum is
            // computed from.
            assertEquals(saved.checksum, back.checksum)
            assertTrue(History.isStored(back))

            // a connection of another search, whose answer numbers its connections alike, is kept beside it
            val other = PlannerPath.openFirstConnection(activity, RequestParams2(
                Location("Universität", Location.TYP_STATION, GeoPoint(51493000, 7413000), stationNumber = 9000004),
                Location("Hauptbahnhof", Location.TYP_STATION, GeoPoint(51517000, 7459000), stationNumber = 9000001), null))
            // The second details screen also loads its connection asynchronously before it can be
            // saved.
            BoardFlow.settleUntil { other.currentConnection != null }
            save(other)
            History.resetRepositories()
            // A set is compared, so the order of the stored trips does not matter, but both routes
            // must be present.
            assertEquals(setOf("Marktplatz" to "Flughafen", "Universität" to "Hauptbahnhof"), History.getFutureConnectionHistory().items
                .map { it.data.departureStop.location.name to it.data.arrivalStop.location.name }.toSet())

            // the more screen's saved connections list them among the future trips
            val tripRows = savedTrips(activity).filterIsInstance<ConnectionHistoryItemView>()
            AppLaunch.assertOnScreen(*tripRows.toTypedArray())
            val trips = tripRows.map { texts(it) }
            // The joined row texts are the assertion messages, so a failure shows what the rows
            // held.
            assertEquals(trips.toString(), 2, trips.size)
            assertTrue(trips.toString(), trips.any { it.containsAll(listOf("Marktplatz", "Flughafen")) })
        } finally {
            // The cleanup runs even when an assertion fails: the server stops, the history is
            // emptied and the shared request is cleared so the next test starts fresh.
            server.stop()
            History.resetRepositories()
            ConnectionRequestStore.request.set(RequestParams2(null, null, null))
            // the overview's search opened the shortcut database
            de.talnolor.data.AppDatabase.instance?.close()
            // Nulling the instance after closing it lets the next use open a new database.
            de.talnolor.data.AppDatabase.instance = null
        }
    }

    @Test
    fun aSectionOfAnotherKindReadsAsNoneAndVolatileMessagesAreNotStored() {
        // A section whose class is OTHER is read as null by getSection rather than failing the
        // parse.
        assertNull(stored(JsonObject().apply { addProperty("class", "OTHER") }).getSection(0))
        // A volatile message serializes to JSON null, so it never reaches the stored form.
        assertTrue(TalnolorJson.getGson().toJsonTree(message("Live only", true), TalnolorMessage::class.java).isJsonNull)
    }

    @Test
    fun checksumsIgnoreWhatTheirTypeLeavesOut() {
        // Builds a two-section connection, a ride on the given train followed by the walk, on the
        // given day, and hashes it with the given type.
        fun checksum(train: String, date: String, type: ConnectionChecksumType) =
            ChecksumUtil.computeChecksum(stored(ConSectionJsonA(ride(train)).json, ConSectionJsonB(walk).json, date = date), type)

        val normal = checksum("S9", "2026-12-13", ConnectionChecksumType.NORMAL)
        // The NORMAL checksum is eight uppercase hex digits followed by "_3".
        assertTrue(normal, normal.matches(Regex("[0-9A-F]{8}_3")))
        // spaces in the train name do not count
        assertEquals(normal, checksum("S 9", "2026-12-13", ConnectionChecksumType.NORMAL))
        // another day or train is another connection, unless the type ignores it
        assertNotEquals(normal, checksum("S9", "2026-12-14", ConnectionChecksumType.NORMAL))
        // ANYDAY leaves the day out, so two days give the same checksum.
        assertEquals(
            checksum("S9", "2026-12-13", ConnectionChecksumType.ANYDAY),
            checksum("S9", "2026-12-14", ConnectionChecksumType.ANYDAY)
        )
        assertNotEquals(normal, checksum("S8", "2026-12-13", ConnectionChecksumType.NORMAL))
        // NOTRAINNAME leaves the train name out, so S9 and S8 give the same checksum.
        assertEquals(
            checksum("S9", "2026-12-13", ConnectionChecksumType.NOTRAINNAME),
            checksum("S8", "2026-12-13", ConnectionChecksumType.NOTRAINNAME)
        )
        // only journey sections count
        assertEquals("00000000_3", ChecksumUtil.computeChecksum(stored(ConSectionJsonB(walk).json), ConnectionChecksumType.NORMAL))
    }
}
