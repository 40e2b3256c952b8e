/*
 * These tests build a MainConfig from key/value pairs and check which branch each switch selects:
 * the search method, the refresh mode and the tariff list and refresh modes. The assertions rely
 * on each newly built MainConfig becoming MainConfig.instance. AppSettingsHolder reads that
 * instance each time it is queried, so building a config changes what an existing holder reports.
 * PreferenceStore must be initialised before any AppSettingsHolder is created.
 */
package de.talnolor.app

import ellazo.PreferenceStore
import ellazo.SettingsProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** MainConfig's switches whose branches the screens and jobs take: search method, refresh mode, tariff modes. */
@RunWith(RobolectricTestRunner::class)
class MainConfigTest {

    /**
     * Builds a MainConfig over exactly these pairs; with none the map is empty, so every getter
     * falls back to its default.
     */
    private fun config(vararg values: Pair<String, String>) = MainConfig(SettingsProvider(mapOf(*values)))

    @Test
    fun searchMethodDecidesWhetherTheAppSearchesOffline() {
        // AppSettingsHolder reads stored preferences, so the store gets the Robolectric
        // application before any holder is created.
        PreferenceStore.init(RuntimeEnvironment.getApplication())
        assertEquals(MainConfig.SearchMethod.OFFLINE, config("SEARCH_METHOD" to "OFFLINE").searchMethod)
        assertTrue(AppSettingsHolder().isOfflineActive)
        assertEquals(MainConfig.SearchMethod.HYBRID, config("SEARCH_METHOD" to "HYBRID").searchMethod)
        assertTrue(MainConfig.instance.isSearchNotOnline)
        // "SOMETIMES" is no known method, and the assertion shows that an unknown value resolves
        // to ONLINE.
        val online = config("SEARCH_METHOD" to "SOMETIMES")
        assertEquals(MainConfig.SearchMethod.ONLINE, online.searchMethod)
        assertFalse(online.isSearchNotOnline)
        val holder = AppSettingsHolder()
        // The user's stored choice is set to "1" while ONLINE is active; the next line shows it is
        // ignored then.
        holder.rmsOnOffStorage.put("rmsonoffmode", "1")
        assertFalse(holder.isOfflineActive)
        // only HYBRID follows the user's stored choice
        config("SEARCH_METHOD" to "HYBRID")
        // The holder from above is reused; it reports the change, so it reads the current config
        // on each call rather than at construction.
        assertTrue(holder.isOfflineActive)
    }

    @Test
    fun refreshModeTurnsOnPullOrButtonsOrBoth() {
        // Each row pairs a REFRESH_MODE value with the expected (pull, button) flags; an empty
        // value turns both off.
        listOf(
            "PULL_TO_REFRESH_ONLY" to (true to false),
            "BUTTON_REFRESH_ONLY" to (false to true),
            "HYBRID_REFRESH" to (true to true),
            "" to (false to false),
        ).forEach { (mode, expected) ->
            val config = config("REFRESH_MODE" to mode)
            // The mode string is the assertion message, so a failure names the row that broke.
            assertEquals(mode, expected, config.isPullToRefreshEnabled to config.isButtonRefreshEnabled)
        }
    }

    @Test
    fun tariffModesFallBackOnlyForValuesTheyDoNotKnow() {
        val grouped = MainConfig.TariffListMode.GROUPED
        // With no key at all the result is OFF, not the GROUPED fallback; the fallback applies
        // only to a value it does not know, such as "TABLE" on the next line.
        assertEquals(MainConfig.TariffListMode.OFF, config().getTariffListMode("TARIFF_LIST_MODE", grouped))
        assertEquals(grouped, config("TARIFF_LIST_MODE" to "TABLE").getTariffListMode("TARIFF_LIST_MODE", grouped))
        assertEquals(MainConfig.TariffListMode.EXPANDABLE,
            config("TARIFF_LIST_MODE" to "EXPANDABLE").getTariffListMode("TARIFF_LIST_MODE", grouped))
        assertEquals(MainConfig.TariffRefreshMode.OFF, config().tariffRefreshMode)
        assertEquals(MainConfig.TariffRefreshMode.TARIFF_SCREEN, config("TARIFF_REFRESH_MODE" to "TARIFF_SCREEN").tariffRefreshMode)
    }
}
