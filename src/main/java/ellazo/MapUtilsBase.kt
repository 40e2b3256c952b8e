package ellazo

import kotlin.Unit
import kotlin.Pair

public open class MapUtilsBase : MapUtilsCore() {

    // Does nothing; called before an empty map is returned.
    fun checkEmptyMap() {}

    /**
     * Returns a new map with the given [pairs], or an empty map if there are no pairs.
     */
    public fun mapOf(vararg pairs: Pair<Any?, Any?>): Map<Any?, Any?> =
        if (pairs.size > 0) LinkedHashMap<Any?, Any?>(mapCapacity(pairs.size)).apply {
            // A repeated key keeps its first position and takes the later value.
            for (pair in pairs) {
                put(pair.first, pair.second)
            }
        } else {
            // Returns the shared empty map instead of allocating one.
            checkEmptyMap(); emptyMap()
        }

    /**
     * Puts all the given [pairs] into the given [destination] map.
     */
    fun putAllPairs(pairs: ArrayList<Pair<Any?, Any?>>, destination: LinkedHashMap<Any?, Any?>): Unit {
        // Later pairs overwrite earlier ones that have the same key.
        for (pair in pairs) {
            destination.put(pair.first, pair.second)
        }
    }

    /**
     * Returns a [Map] containing the pairs of the given list.
     *
     * If any of two pairs would have the same key, the last one gets added to the map.
     *
     * The returned map preserves the entry iteration order of the original collection.
     */
      fun toMapFromList(list: ArrayList<Pair<Any?, Any?>>): Map<Any?, Any?> {
        // The map is presized for the list, so filling it does not trigger a resize.
        return when (list.size) {
            0 -> {
                checkEmptyMap(); emptyMap()
            }
            // One pair gives a single-entry map with no `LinkedHashMap` allocated.
            1 -> singletonMapOf(list[0])
            else -> LinkedHashMap<Any?, Any?>(mapCapacity(list.size)).also { putAllPairs(list, it) }
        }
    }


    /**
     * Returns a copy of [map]: an empty map, a single-entry map, or a new [LinkedHashMap].
     */
    fun copyToMap(map: LinkedHashMap<Any?, Any?>): Map<Any?, Any?> {
        // The result is independent of `map`, except for the empty and single-entry cases, which
        // are new small maps.
        return when (map.size) {
            0 -> {
                checkEmptyMap(); emptyMap()
            }
            // A single entry gets a compact single-entry map.
            1 -> map.toSingleMap()
            else -> map.toLinkedHashMap()
        }
    }

    /**
     * Creates a new instance of [LinkedHashMap] populated with the elements of [this] map.
     */
    public fun Map<Any?, Any?>.toLinkedHashMap(): LinkedHashMap<Any?, Any?> =
        LinkedHashMap<Any?, Any?>(this)


    companion object {
        /**
         * Returns the value for the given key.
         *
         * @throws NoSuchElementException when the map doesn't contain value for the given key
         * and is not a [MapWithDefault].
         */
        public fun getOrFail(key: Any?, map: Map<Any?, Any?>): Any? {
            // A `MapWithDefault` answers with the stored value, or `implicitDefault()` if `key` is absent.
            when (map) {
                is MapWithDefault -> return if (map.containsKey(key)) map[key] else map.implicitDefault()
                else -> {
                    val value = map[key]
                    // A null value alone is ambiguous, so `containsKey` tells a key mapped to null
                    // apart from a missing key.
                    if (value == null && !map.containsKey(key)) {
                        throw NoSuchElementException("Key $key is missing in the map.")
                    } else {
                        return value
                    }
                }
            }
        }
    }

}
