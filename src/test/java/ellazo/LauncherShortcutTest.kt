package ellazo

import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import de.talnolor.app.MainConfig
import de.talnolor.data.AppDatabase
import de.talnolor.data.GeoPoint
import de.talnolor.data.Location
import de.talnolor.data.Timestamp
import de.talnolor.main.AppLaunch
import de.talnolor.main.HciServerRule
import de.talnolor.shortcuts.ShortcutCandidate
import de.talnolor.shortcuts.ShortcutType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * Launcher shortcuts of searched connections (DYNAMIC_SHORTCUTS_ENABLED): the overview records each search as a
 * shortcut candidate (HistoryHelper's Room database), and the candidates become the launcher's dynamic shortcuts
 * (ShortcutManager), which start the app with their request; the app's start gives the launcher back the shortcuts
 * that it lacks.
 */
@RunWith(RobolectricTestRunner::class)
class LauncherShortcutTest {

    @get:Rule
    val planner = HciServerRule(request = true, history = true)

    private val home = Location("Main Station", Location.TYP_STATION, GeoPoint(52500000, 13400000), stationNumber = 8000)
    private val airport = Location("Airport", Location.TYP_STATION, GeoPoint(52360000, 13500000), stationNumber = 8001)
    private val date = Timestamp.parse("2026-12-13T08:30:00")
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun config() {
        MainConfig(SettingsProvider.load(context))
        // a test before this one that started the app may have left the database of its own storage open
        closeDatabase()
    }

    @After
    fun closeDatabase() {
        AppDatabase.instance?.close()
        AppDatabase.instance = null
    }

    /** Room refuses the main thread: the tasks run in the background, as AsyncTask does. */
    private fun <T> inBackground(block: () -> T): T {
        var result: Result<T>? = null
        thread { result = runCatching(block) }.join()
        return result!!.getOrThrow()
    }

    /** What the overview does for a searched connection (ConnectionOverviewViewModel.search). */
    private fun use(dao: ShortcutDao, request: RequestParams2) =
        ShortcutUsageTask(context, dao, ShortcutType.CONNECTION, ConnectionShortcutIdFactory(request), ConnectionShortcutFactory(request))
            .updateShortcut()

    /** The launcher's dynamic shortcuts once there are some (the shortcut tasks run in the background). */
    private fun launcherShortcuts(): List<ShortcutInfo> {
        val manager = context.getSystemService(ShortcutManager::class.java)
        BoardFlow.settleUntil { manager.dynamicShortcuts.isNotEmpty() }
        return manager.dynamicShortcuts
    }

    @Test
    fun aSearchedConnectionBecomesALauncherShortcutThatSearchesItAgain() {
        BoardFlow.plannerOverview(AppLaunch.start())

        val shortcut = launcherShortcuts().single()
        assertEquals("Flughafen", shortcut.shortLabel)
        val intent = shortcut.intent!!
        assertEquals("de.talnolor.main.TalnolorApp", intent.component!!.className)
        assertEquals(2, intent.getIntExtra("de.talnolor.android.source", 0))
        assertTrue(intent.getBooleanExtra("de.talnolor.android.search", false))
        assertEquals(ConnectionShortcutIdFactory(ConnectionRequestStore.request.get()).key, intent.getStringExtra("de.talnolor.android.dynamicshortcut.key"))
        val searched = TalnolorRequest.deserialize(intent.getStringExtra("de.talnolor.android.requestdata")) as RequestParams2
        assertEquals("Marktplatz", searched.start!!.name)
        assertEquals("Flughafen", searched.target.name)
    }

    @Test
    fun theAppsStartGivesTheLauncherBackTheShortcutsOfEarlierSearches() {
        BoardFlow.plannerOverview(AppLaunch.start())
        launcherShortcuts()
        // the launcher holds none of the app's dynamic shortcuts, as on a device that the app's data moved to
        context.getSystemService(ShortcutManager::class.java).removeAllDynamicShortcuts()

        AppLaunch.start()

        assertEquals(listOf("Flughafen"), launcherShortcuts().map { it.shortLabel.toString() })
    }

    @Test
    fun aRepeatedUseWithinFifteenMinutesCountsLessThanALaterOne() {
        val request = RequestParams2(home, airport, date)
        val dao = HistoryHelper(context).shortcutRepository
        val key = ConnectionShortcutIdFactory(request).key

        val afterQuickRepeat = inBackground {
            use(dao, request)
            use(dao, request)
            dao.findCandidate(ShortcutType.CONNECTION, key).priority
        }
        val afterLaterUse = inBackground {
            val stored = dao.findCandidate(ShortcutType.CONNECTION, key)
            stored.lastUsage = Date(System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(20))
            dao.insertAll(stored)
            use(dao, request)
            dao.findCandidate(ShortcutType.CONNECTION, key).priority
        }

        assertEquals(11, afterQuickRepeat)
        assertEquals(21, afterLaterUse)
    }

    @Test
    fun aRequestWithoutStartIsNoShortcut() {
        val request = RequestParams2(null, airport, date)
        val dao = HistoryHelper(context).shortcutRepository

        val stored = inBackground {
            use(dao, request)
            dao.candidates
        }

        assertNull(ConnectionShortcutIdFactory(request).key)
        assertTrue(stored.isEmpty())
        // a candidate whose payload is no request gives no launcher shortcut
        val broken = ShortcutCandidate(ShortcutType.CONNECTION, "x").apply { payload = "no request" }
        assertTrue(ShortcutSyncTask.toShortcutInfos(context, listOf(broken)).isEmpty())
    }
}
