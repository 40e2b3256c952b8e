package de.talnolor.tariff

import com.google.gson.Gson
import de.talnolor.tariff.filters.config.TariffFilterConfig
import ellazo.PreferenceStore
import ellazo.TariffFilterSelection
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A tariff filter starts on the stored choice of a persistent filter, else on its configured
 * default, else on its first option; a stored or configured value that is no option is passed over.
 */
@RunWith(RobolectricTestRunner::class)
class TariffFilterSelectionTest {

    @Test
    fun filterStartsOnStoredThenConfiguredThenFirstOption() {
        PreferenceStore.init(RuntimeEnvironment.getApplication())
        PreferenceStore.getStore("tariff_filter_defaults").apply {
            put("CLASS", "1")
            put("AGE", "ADULT")
            put("ZONE", "X")
        }
        val config = Gson().fromJson(
            """{"filters": [[
                {"category": "CLASS", "appearance": "SWITCH", "options": ["1", "2"], "default": "2", "persistent": true},
                {"category": "AGE", "appearance": "SELECTION", "options": ["ADULT", "CHILD"], "default": "CHILD"}
            ], [
                {"category": "ZONE", "appearance": "SELECTION", "options": ["A", "B"], "default": "C", "persistent": true}
            ]]}""",
            TariffFilterConfig::class.java
        )

        val selection = TariffFilterSelection(config)

        assertEquals(mapOf("CLASS" to "1", "AGE" to "CHILD", "ZONE" to "A"), selection.selectedValues)
        assertEquals(1, selection.getSelectedIndex(config.filters[0][1]))
    }
}
