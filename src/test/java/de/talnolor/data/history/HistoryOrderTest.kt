/*
 * Sorts mutable history items with HistoryItemComparator and checks that the result is by
 * descending most-recently-used timestamp. The favourite flag does not move an item ahead of a
 * newer one.
 */
package de.talnolor.data.history

import org.junit.Assert.assertEquals
import org.junit.Test

/** General history order: the most recently used entry first, favourites or not. */
class HistoryOrderTest {

    /**
     * setMruTimestamp and setFavorite are chained, so each returns the item.
     */
    private fun item(key: String, mru: Long, favorite: Boolean = false) =
        MutableHistoryItem(key, key).setMruTimestamp(mru).setFavorite(favorite)

    @Test
    fun mostRecentlyUsedComesFirst() {
        val items = listOf(item("old", 1_000L), item("new", 3_000L, favorite = true), item("mid", 2_000L), item("never", 0L))
        val sorted = items.sortedWith(HistoryItemComparator())
        // The item with timestamp 0, never used, sorts last.
        assertEquals(listOf("new", "mid", "old", "never"), sorted.map { it.key })
    }
}
