/*
 * A CreationExtras whose entries can be added after construction. It starts as a copy of the given
 * extras' map, which is empty by default. get casts the stored value to the key's type without a
 * check.
 */
package ellazo

import androidx.lifecycle.viewmodel.CreationExtras

@Suppress("UNCHECKED_CAST")
class MutableExtras : CreationExtras {
    constructor() : this(CreationExtras.Empty)

    constructor(initialExtras: CreationExtras) {
        map.putAll(initialExtras.map)
    }

    override operator fun <T> get(key: Key<T>): T? {
        val value = map[key]
        return value as T?
    }

    operator fun <T> set(key: Key<T>, value: T) {
        map[key] = value
    }
}
