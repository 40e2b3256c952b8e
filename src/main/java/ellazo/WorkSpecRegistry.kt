/*
 * Keeps a map from WorkGenerationalId to IdWrapper, and every access synchronizes on database.
 * getOrCreate hands out one shared wrapper per id, creating it on first request. remove drops a
 * single id, while removeByWorkSpecId drops all keys whose workSpecId matches. Because the map is
 * a LinkedHashMap, removeByWorkSpecId returns wrappers in insertion order.
 */
package ellazo

import java.util.Collections
import java.util.IdentityHashMap
import java.util.LinkedHashMap

class WorkSpecRegistry {
	// Either a plain lock or a database connection, each with a map of entries (see constructors)
	val database: Any
	val entries: Any

	@Suppress("UNCHECKED_CAST")
	fun contains(id: WorkGenerationalId): Boolean {
		synchronized(database) { return id in (entries as MutableMap<WorkGenerationalId, IdWrapper>) }
	}

	@Suppress("UNCHECKED_CAST")
	fun remove(id: WorkGenerationalId): IdWrapper? {
		synchronized(database) {
			return (entries as MutableMap<WorkGenerationalId, IdWrapper>).remove(id)
		}
	}

	@Suppress("UNCHECKED_CAST")
	fun removeByWorkSpecId(workSpecId: String): List<IdWrapper> {
		synchronized(database) {
			val map = entries as MutableMap<WorkGenerationalId, IdWrapper>
			// filterKeys builds a separate map, so removing from the live map inside the loop does
			// not disturb the iteration.
			val result = map.filterKeys { it.workSpecId == workSpecId }

			for (key in result.keys) {
				map.remove(key)
			}

			return result.values.toList()
		}
	}

	@Suppress("UNCHECKED_CAST")
	fun getOrCreate(id: WorkGenerationalId): IdWrapper {
		synchronized(database) {
			val map = entries as MutableMap<WorkGenerationalId, IdWrapper>
			var r = map[id]
			if (r == null) {
				r = IdWrapper(id)
				map[id] = r
			}
			return r
		}
	}

	constructor() {
		database = Any()
		entries = LinkedHashMap<WorkGenerationalId, IdWrapper>()
	}

	/**
	 * Locking on the passed connection shares its monitor with any other code synchronizing on
	 * that same object.
	 */
	constructor(database: DatabaseConnection) {
		this.database = database
		entries = LinkedHashMap<WorkGenerationalId, IdWrapper>()
	}
}
