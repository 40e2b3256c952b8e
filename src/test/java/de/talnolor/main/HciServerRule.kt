package de.talnolor.main

import de.talnolor.app.MainConfig
import de.talnolor.data.AppDatabase
import de.talnolor.data.history.History
import ellazo.ConnectionRequestStore
import ellazo.GpsLocationService
import ellazo.RequestParams
import ellazo.RequestParams2
import ellazo.SettingsHelper
import ellazo.SettingsProvider
import ellazo.StationTableSource
import hciserver.HciServer
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment

/**
 * Journey-planner stand-in (stubs/hciserver, the test timetable) for one test, the app pointed at it through the
 * developer settings hci_url_override_* (a store that outlives a test: switched off after it) and, for its network
 * maps, through NETWORKMAP_SERVER_URL at its port, and the configuration of [config] over the shipped one (the
 * shipped one again after the test).
 * The JVM-wide state that the test names is reset before it (it sees no earlier test's) and after it (it leaves none):
 * [request] the planner's stored request, [history] History's repositories, [stationTable] the station board's stored
 * request, [database] AppDatabase.instance (closed). [position]: no position service of an earlier test's app.
 */
class HciServerRule(
    private val history: Boolean = false,
    private val request: Boolean = false,
    private val database: Boolean = false,
    private val stationTable: Boolean = false,
    private val position: Boolean = false,
    private val config: Map<String, String> = emptyMap(),
) : ExternalResource() {

    lateinit var server: HciServer
        private set

    override fun before() {
        reset()
        if (position) {
            GpsLocationService.instance = null
        }
        server = HciServer(HciServer.timetableFile(), "talnolor-local", null).start(0)
        SettingsHelper.setPref("hci_url_override_enable", "1")
        SettingsHelper.setPref("hci_url_override_url", "localhost:${server.port()}/gate")
        configure(mapOf("NETWORKMAP_SERVER_URL" to "https://localhost:${server.port()}/networkmaps") + config)
    }

    override fun after() {
        server.stop()
        SettingsHelper.setPref("hci_url_override_enable", "0")
        reset()
        configure(emptyMap())
    }

    private fun configure(values: Map<String, String>) {
        val app = RuntimeEnvironment.getApplication()
        MainConfig(SettingsProvider(SettingsProvider.load(app).values + values, app))
    }

    private fun reset() {
        if (request) {
            ConnectionRequestStore.request.set(RequestParams2(null, null, null))
        }
        if (history) {
            History.resetRepositories()
        }
        if (stationTable) {
            StationTableSource.set(RequestParams(null, null, true))
        }
        if (database) {
            AppDatabase.instance?.close()
            AppDatabase.instance = null
        }
    }
}
