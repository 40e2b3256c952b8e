package de.talnolor.home

import android.view.View
import android.view.ViewGroup
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.home.view.HomeModuleConnectionRequestView
import de.talnolor.home.view.HomeModuleMapView
import de.talnolor.main.AppLaunch
import de.talnolor.main.TalnolorApp
import ellazo.ConnectionRequestStore
import ellazo.RequestParams2
import ellazo.SettingsHelper
import ellazo.SettingsProvider
import hciserver.HciServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The home screen's map and planner modules from the app's start, each named in HOME_MODULE: the map module shows
 * the map in preview; the trip planner module shows the planner's request screen.
 */
@RunWith(RobolectricTestRunner::class)
class HomePlannerAndMapModulesJobTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var server: HciServer

    @Before
    fun start() {
        ConnectionRequestStore.request.set(RequestParams2(null, null, null))
        server = HciServer(HciServer.timetableFile(), "talnolor-local", null).start(0)
        SettingsHelper.setPref("hci_url_override_enable", "1")
        SettingsHelper.setPref("hci_url_override_url", "localhost:${server.port()}/gate")
    }

    @After
    fun stop() {
        server.stop()
        SettingsHelper.setPref("hci_url_override_enable", "0")
        ConnectionRequestStore.request.set(RequestParams2(null, null, null))
        MainConfig(SettingsProvider(SettingsProvider.load(app).values, app))
    }

    private fun startWith(modules: String): TalnolorApp {
        MainConfig(SettingsProvider(SettingsProvider.load(app).values + ("HOME_MODULE" to modules), app))
        return AppLaunch.start()
    }

    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    @Test
    fun mapModuleShowsTheMapInPreview() {
        val activity = startWith("MAP")
        val module = find(activity.window.decorView, HomeModuleMapView::class.java)!!
        val map = module.mapScreen!!
        assertTrue(map.isResumed)
        assertSame(map.requireView().parent, module.findViewById(R.id.home_module_map_fragment))
        assertEquals(true, module.mapViewModel!!.previewMode.value)
    }

    @Test
    fun connectionRequestModuleShowsThePlanner() {
        val activity = startWith("CONNECTION_REQUEST")
        val module = find(activity.window.decorView, HomeModuleConnectionRequestView::class.java)!!
        val screen = module.connectionRequestScreen
        assertTrue(screen.isResumed && screen.requireView().isShown)
        assertSame(screen.requireView().parent, module.findViewById(R.id.home_module_connectionrequest_fragment))
    }
}
