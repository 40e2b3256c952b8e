/*
 * Turns a map into a list of key/value pairs in the map's iteration order; @JvmStatic lets Java
 * callers reach it as a static method.
 */
package ellazo

import kotlin.Pair

class MapEntries : MapUtilsBase() {
    companion object {
        /**
         * Returns the entries of this map as a list of pairs.
         */
        @JvmStatic
        fun <K, V> Map<out K, V>.toPairList(): List<Pair<K, V>> {
            if (size == 0) {
                return emptyList()
            }
            val iterator = entries.iterator()
            if (!iterator.hasNext()) {
                return emptyList()
            }
            val first = iterator.next()
            // A one-entry map gets a single-element list. Larger maps fill an ArrayList sized to
            // the map, so {a=1, b=2} gives [(a, 1), (b, 2)].
            if (!iterator.hasNext()) {
                return listOf(Pair(first.key, first.value))
            }
            val list = ArrayList<Pair<K, V>>(size)
            list.add(Pair(first.key, first.value))
            do {
                val entry = iterator.next()
                list.add(Pair(entry.key, entry.value))
            } while (iterator.hasNext())
            return list
        }
    }
}
