/*
 * Each test builds a ResolvedMapConfiguration for one key from R.raw.haf_map_config and checks
 * what its mobility map part resolves to.
 */
package ellazo

import de.talnolor.android.map.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Map configurations that the app ships, resolved against the shared parts (haf_map_common). */
@RunWith(RobolectricTestRunner::class)
class MapConfigurationTest {

    private fun load(key: String) =
        ResolvedMapConfiguration(RuntimeEnvironment.getApplication(), key, listOf(R.raw.haf_map_config), null, null)

    @Test
    fun mobilityMapTakesTheSharedGroupsLayersAndModesItNamesById() {
        val config = load("mobilitymap")
        val mobility = config.mobilityMapConfiguration!!
        assertTrue(mobility.enabled)
        val layer = mobility.locationGroup.single().locationLayer.single()
        // The values checked are the ones the shipped file gives this layer: product mask 1023 and
        // minimum zoom 12.
        assertEquals(1023, layer.productMask)
        assertEquals(12, layer.minZoomlevel)
        // assertSame needs the quick selection's layerRef to be the very layer object held in the
        // location group, not an equal copy.
        assertSame(layer, mobility.quickSelectionGroup.single().quickSelectionItem.single().layerRef)
        assertTrue(config.getDefaultMapMode(null).systemModeMap)
    }

    @Test
    fun aKeyThatNoFileHoldsIsRefusedAndOtherMapsHaveNoMobilityLayers() {
        // An unknown key fails while the configuration is built, with MissingConfigException.
        assertThrows(MissingConfigException::class.java) { load("nosuchmap") }
        assertNull(load("default").mobilityMapConfiguration)
    }
}
