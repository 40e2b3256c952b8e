/*
 * Keeps SmartLocation history items as JSON strings in the "smartLocations" preference store,
 * keyed by the item key. Construction first runs two migrations. Items from
 * LegacyLocationHistoryStore are rewrapped as SmartLocation items that keep their favorite flag
 * and MRU timestamp, and that store is then cleared. Each TakeMeThereStore entry becomes a
 * favorite item and is deleted from its old store. saveItem encodes and writes right away, while
 * storeItem passes the item to HistoryStorageThread. loadItem turns undecodable entries into null.
 */
package de.talnolor.data.history

import de.talnolor.tracking.Webbug
import de.talnolor.utils.ConcurrencyUtils
import de.talnolor.utils.DateTimeUtils
import ellazo.JsonCodec
import ellazo.PreferenceStore
import ellazo.SharedPreferencesStore
import ellazo.SaveHistoryItemTask
import ellazo.TakeMeThereSaveTask
import de.talnolor.data.takemethere.TakeMeThereStore

/**
 * Persistent storage for all [SmartLocation].
 */
class SmartLocationHistoryStore : HistoryStore<SmartLocation> {

    private val storage: SharedPreferencesStore

    init {
        storage = PreferenceStore.getStore("smartLocations")

        // migrate from from plain locations
        val oldStore = LegacyLocationHistoryStore()
        // The legacy store is cleared only after each of its loadable items has been copied. Items
        // that fail to load are dropped by the clear.
        if (!oldStore.isEmpty) {
            for (key in oldStore.keys) {
                oldStore.loadItem(key)?.let { replace ->
                    val item = MutableHistoryItem(
                        replace.key, SmartLocation(replace.data)
                    )
                    item.setFavorite(replace.isFavorite)
                    item.setMruTimestamp(replace.mruTimestamp)
                    saveItem(item)
                }
            }
            oldStore.clear()
        }

        // migrate from old takemethere store
        val tmtStore = TakeMeThereStore()
        // toList takes a snapshot first, so the deletions made inside the loop do not change what
        // is iterated.
        for (item in tmtStore.all.toList()) {
            val key = item.location.historyKey
            // When this key already has an item, its MRU timestamp is kept. Otherwise the current
            // time is used. The old position becomes quickAccessTimestamp, so position 3 becomes
            // 3L.
            val existing: HistoryItem<SmartLocation>? = loadItem(key)
            val newItem = MutableHistoryItem(
                key, SmartLocation(
                    item.location, item.name, item.iconKey, item.bitmap, item.initials,
                    item.position.toLong()
                )
            )
            newItem.setFavorite(true)
            newItem.setMruTimestamp(existing?.mruTimestamp ?: DateTimeUtils.currentTimeMillis)
            saveItem(newItem)

            // remove from old store
            tmtStore.deleteAlias(item.name)
            tmtStore.save()
            // The old store is saved directly and also handed to a background save task for every
            // migrated entry.
            ConcurrencyUtils.runOnBackgroundThread(TakeMeThereSaveTask(0, tmtStore))
            Webbug.trackEvent("takemethere-deleted")
        }
    }

    fun saveItem(item: HistoryItem<SmartLocation>) {
        storage.put(
            item.key,
            JsonCodec.json.encodeToString(SerializableHistoryItem.serializer(), SerializableHistoryItem(item))
        )
    }

    /* HistoryStore implementation */

    override fun clear() {
        storage.clear()
    }

    override fun deleteItem(key: String) {
        storage.remove(key)
    }

    override fun getKeys(): Iterable<String> {
        return storage.keys
    }

    override fun loadItem(key: String): HistoryItem<SmartLocation>? {
        return storage[key]?.let {
            try {
                // Malformed JSON is caught and yields null, so a corrupt entry reads as missing
                // instead of throwing.
                JsonCodec.json.decodeFromString(SerializableHistoryItem.serializer(), it)
            } catch (e: Exception) {
                null
            }
        }?.let {
            it.toItem() as HistoryItem<SmartLocation>?
        }
    }

    override fun storeItem(item: HistoryItem<SmartLocation>) {
        // Unlike saveItem, nothing is written here. The item is queued on HistoryStorageThread
        // through a save task.
        HistoryStorageThread.storeHistory(SaveHistoryItemTask(1, this, item))
    }
}
