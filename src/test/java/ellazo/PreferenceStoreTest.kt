/*
 * Checks PreferenceStore after init with the test application. A put, get or remove under one
 * store name leaves another name's value for the same key untouched. Clearing a store empties its
 * visible keys, while its ":data_version" entry stays at 1.
 */
package ellazo

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Named stores: values persist by store name, and the data version stays out of their keys. */
@RunWith(RobolectricTestRunner::class)
class PreferenceStoreTest {

    /**
     * Runs before each test, so every getStore call below works on an initialised store.
     */
    @Before
    fun init() = PreferenceStore.init(RuntimeEnvironment.getApplication())

    @Test
    fun storesKeepTheirValuesApartByName() {
        PreferenceStore.getStore("a").put("k", "1")
        PreferenceStore.getStore("b").put("k", "2")
        assertEquals("1", PreferenceStore.getStore("a").get("k"))
        assertEquals("2", PreferenceStore.getStore("b").get("k"))
        PreferenceStore.getStore("a").remove("k")
        assertNull(PreferenceStore.getStore("a").get("k"))
        assertEquals("2", PreferenceStore.getStore("b").get("k"))
    }

    @Test
    fun clearKeepsTheDataVersionButHidesItFromTheKeys() {
        val store = PreferenceStore.getStore("c")
        store.put("x", "1")
        store.put("y", "2")
        assertEquals(setOf("x", "y"), store.keys)
        store.clear()
        assertEquals(emptySet<String>(), store.keys)
        assertFalse(store.containsKey("x"))
        // Reads the underlying prefs directly, because keys leaves this entry out; the default 0
        // would show that clear removed it.
        assertEquals(1, store.prefs.getInt(":data_version", 0))
    }
}
