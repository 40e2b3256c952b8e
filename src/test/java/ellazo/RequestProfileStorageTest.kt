/*
 * Tests RequestProfileStorage by round trips through PreferenceStore. Each test builds a storage,
 * waits for its worker with drained, changes profiles, and waits again. It then reads the stored
 * state through a fresh storage on the same application. The second wait matters: saves, removals
 * and the initial load run on the storage's executor, so a reload made before draining could see
 * old data.
 */
package ellazo

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Local request profiles: saved, selected, removed and restored, and read back by a new storage. */
@RunWith(RobolectricTestRunner::class)
class RequestProfileStorageTest {

    /**
     * Binds PreferenceStore to this test's Robolectric application before each test, ahead of
     * building any storage.
     */
    @Before
    fun init() = PreferenceStore.init(RuntimeEnvironment.getApplication())

    // Storage writes and the initial load run in order on the storage's worker thread.
    private fun RequestProfileStorage.drained(): RequestProfileStorage {
        val done = CountDownLatch(1)
        // Counting down from a task queued last means everything queued before it has run. The
        // five-second bound turns a stuck worker into a failed assertion instead of a hang.
        executor.execute { done.countDown() }
        assertTrue(done.await(5, TimeUnit.SECONDS))
        return this
    }

    private fun profile(name: String, productSet: String) =
        Profile(RequestParams2(null, null, null).apply { products = productSet }).also { it.name = name }

    @Test
    fun profilesAndTheActiveOneAreReadBackInCreationOrder() {
        val storage = RequestProfileStorage(ProfileJsonSerializer()).drained()
        val work = profile("Work", "1")
        // The pause makes Work strictly older than Home. The reload must list Work first even
        // though Home is saved first.
        Thread.sleep(2)
        val home = profile("Home", "2")
        storage.saveProfile(home, false)
        storage.saveProfile(work, false)
        storage.setActiveProfile(work)
        storage.drained()

        val reloaded = RequestProfileStorage(ProfileJsonSerializer()).drained()
        assertEquals(listOf(work, home), reloaded.profiles)
        assertEquals("Home", reloaded.profiles[1].name)
        // Compares the stored request data itself, by its serialized form, so the product set "2"
        // must survive the round trip and not only the profile.
        assertEquals(home.profileData.serialize(), reloaded.profiles[1].profileData.serialize())
        assertEquals(work, reloaded.activeProfile)
        assertTrue(reloaded.hasProfile("Work"))
    }

    @Test
    fun removingTheActiveProfileClearsItAndRestoreBringsTheProfileBack() {
        val storage = RequestProfileStorage(ProfileJsonSerializer()).drained()
        val work = profile("Work", "1")
        storage.saveProfile(work, false)
        storage.setActiveProfile(work)
        storage.removeProfile(work)
        storage.drained()
        assertFalse(storage.hasActiveProfile())
        // A fresh storage shows the removal was persisted, not just applied in memory.
        assertFalse(RequestProfileStorage(ProfileJsonSerializer()).drained().hasProfile("Work"))

        // Restores the profile the storage remembered on removal; afterwards that slot is empty,
        // as the last assertion checks.
        storage.restoreRemovedProfile()
        storage.drained()
        assertEquals(listOf(work), RequestProfileStorage(ProfileJsonSerializer()).drained().profiles)
        assertNull(storage.removedProfile)
    }

    @Test
    fun onlyAStoredProfileCanBecomeActive() {
        val storage = RequestProfileStorage(ProfileJsonSerializer()).drained()
        // Elsewhere was never saved, so activating it is ignored and activeProfile stays null.
        storage.setActiveProfile(profile("Elsewhere", "4"))
        assertNull(storage.activeProfile)
    }
}
