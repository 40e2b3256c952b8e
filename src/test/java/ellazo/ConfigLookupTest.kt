/*
 * Checks FeatureFlags lookups over a SettingsProvider, first against the configuration loaded from
 * the Robolectric application, then against small in-memory maps built by flags. Each typed getter
 * returns the parsed value when the key's text parses and the passed default when the key is
 * missing or the text does not parse. The last test saves an RssChannel list through ConfigStore
 * and reads it back from its JSON file.
 */
package ellazo

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Configuration lookups by key, their defaults, and the configuration that the app ships. */
@RunWith(RobolectricTestRunner::class)
class ConfigLookupTest {

    /**
     * Builds a fresh FeatureFlags over only the given pairs, so each test sees no keys but its
     * own; with no pairs every key is missing.
     */
    private fun flags(vararg values: Pair<String, String>) = FeatureFlags(SettingsProvider(mapOf(*values)))

    @Test
    fun shippedConfigurationLoadsAndPointsAtThisMachine() {
        val config = FeatureFlags(SettingsProvider.load(RuntimeEnvironment.getApplication()))
        assertEquals("localhost:8443", config.getString("URL_HCI_SERVER", null))
        assertTrue(config.hasKey("URL_HCI_DOCUMENT"))
        // Asserting false against a default of true shows that MAP_PLANNER is present in the
        // shipped configuration and reads as off.
        assertFalse(config.getBoolean("MAP_PLANNER", true))
        assertEquals(2, config.viaCount)
    }

    @Test
    fun flagsAreOneOrZeroAndAnythingElseTakesTheDefault() {
        // "true" and "2" are neither "1" nor "0", so getBoolean returns whatever default it is
        // given; the paired asserts on WORD with both defaults prove that.
        val config = flags("ON" to "1", "OFF" to "0", "WORD" to "true", "OTHER" to "2")
        assertTrue(config.getBoolean("ON", false))
        assertFalse(config.getBoolean("OFF", true))
        assertTrue(config.getBoolean("WORD", true))
        assertFalse(config.getBoolean("WORD", false))
        assertTrue(config.getBoolean("OTHER", true))
        assertFalse(config.getBoolean("MISSING", false))
    }

    @Test
    fun numbersAndStringsFallBackToTheirDefaults() {
        // BIG is 104857600000, above the Int maximum of 2147483647, so it is read with getLong;
        // "4x" fails both the Int and the Long parse.
        val config = flags("N" to "42", "BAD" to "4x", "BIG" to "104857600000", "S" to "a:b::")
        assertEquals(42, config.getInt("N", 7))
        assertEquals(7, config.getInt("BAD", 7))
        assertEquals(7, config.getInt("MISSING", 7))
        assertEquals(104857600000L, config.getLong("BIG", 1L))
        assertEquals(1L, config.getLong("BAD", 1L))
        assertEquals("dflt", config.getString("MISSING", "dflt"))
        assertNull(config.get("MISSING"))
        assertFalse(config.hasKey("MISSING"))
        // "a:b::" splits on colons and the trailing empty pieces are dropped, leaving two
        // elements.
        assertArrayEquals(arrayOf("a", "b"), config.getStringArray("S", null))
        assertArrayEquals(arrayOf("x", "y"), config.getStringArray("MISSING", "x:y"))
        // A missing key with a null default gives an empty array, not null.
        assertEquals(0, config.getStringArray("MISSING", null).size)
    }

    @Test
    fun viaCountsFollowTheConfiguredMaximum() {
        assertEquals(3, flags("MAX_VIAS" to "3").viaCount)
        // Without MAX_VIAS the via count is zero.
        assertEquals(0, flags().viaCount)
        assertEquals(1, flags("MAX_ANTI_VIAS" to "1").antiViaCount)
    }

    @Test
    fun savedRssChannelsReadBackFromTheirFile() {
        val context = RuntimeEnvironment.getApplication()
        val channel = de.talnolor.data.rss.RssChannel(id = "c1", name = "News", url = "https://localhost/rss", pushId = "p1")
        // saveRssChannels writes rss_channels.json, which the read below turns back into an equal
        // channel list.
        ConfigStore.saveRssChannels(context, arrayListOf(channel))
        val read = ConfigStore.RssChannelList::class.java.readObjectFromFile(context, "rss_channels.json")
        assertEquals(listOf(channel), read!!.channels)
        // Reading a file that does not exist returns null rather than throwing.
        assertNull(ConfigStore.RssChannelList::class.java.readObjectFromFile(context, "missing.json"))
    }
}
