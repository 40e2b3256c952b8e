/*
 * Serializable snapshot of a SmartLocation history item, built from any HistoryItem and turned
 * back into a MutableHistoryItem that carries the same key, data, favorite flag and MRU timestamp.
 */
package de.talnolor.data.history

import kotlinx.serialization.Serializable

@Serializable
internal class SerializableHistoryItem(
    val key: String,
    val data: SmartLocation,
    val isFavorite: Boolean,
    val mruTimestamp: Long
) {
    constructor(item: HistoryItem<SmartLocation>) : this(item.key, item.data, item.isFavorite, item.mruTimestamp)

    fun toItem(): HistoryItem<SmartLocation> {
        val result = MutableHistoryItem<SmartLocation>(key, data)
        result.setFavorite(isFavorite)
        result.setMruTimestamp(mruTimestamp)
        return result
    }
}
