package de.talnolor.data.ticketing

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import de.talnolor.ticketing.EntitlementStatus
import ellazo.LoadingState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Tickets saved through the entitlement repository land in the entitlement database and come back
 * from the DAO's list in their order, each counted as active or expired.
 */
@RunWith(RobolectricTestRunner::class)
class EntitlementStoreTest {
    private val db = Room.inMemoryDatabaseBuilder(
        RuntimeEnvironment.getApplication(), EntitlementsDatabase::class.java
    ).build()
    private val dao = db.getEntitlementDao()
    private val repository = EntitlementRepository(dao)

    @After
    fun close() = db.close()

    private val day = 24 * 60 * 60 * 1000L

    @Test
    fun storedTicketsAreListedActiveOrExpired() = runBlocking {
        val now = System.currentTimeMillis()
        repository.saveEntitlement(Entitlement(
            EntitlementMeta("old", sortingIndex = 1, name = "Day ticket", validUntil = now - 3 * day,
                entitlementStatus = EntitlementStatus.VALID),
            "<html>old</html>"
        ))
        repository.saveEntitlement(Entitlement(
            EntitlementMeta("new", sortingIndex = 0, name = "Week ticket", validUntil = now + 5 * day)
        ))

        val listed = dao.observeAllMeta().first()
        assertEquals(listOf("new", "old"), listed.map { it.id })
        assertFalse(listed[0].isExpired)
        assertTrue(listed[1].isExpired)
        assertEquals("<html>old</html>", dao.getById("old")?.content?.value)
        assertNull(dao.getById("new")?.content)
        assertEquals(EntitlementStatus.VALID, listed[1].entitlementStatus)

        repository.updateLoadingState(listed[0].copy(loadingState = LoadingState.FAILED))
        assertEquals(LoadingState.FAILED, dao.getById("new")?.metadata?.loadingState)
    }

    @Test
    fun savingATicketWithoutContentKeepsItAndDropsItsOldContent() = runBlocking {
        repository.saveEntitlement(Entitlement(EntitlementMeta("t1", name = "Ticket"), "<html>1</html>"))
        repository.saveEntitlement(Entitlement(EntitlementMeta("t1", name = "Ticket, reloading")))

        val stored = dao.getById("t1")
        assertEquals("Ticket, reloading", stored?.metadata?.name)
        assertNull(stored?.content)
    }
}
