/*
 * Backs a type-keyed store with a map that each subclass supplies, casting stored values back to
 * their key's type.
 */
package ellazo

abstract class AbstractTypedStore : TypedStore {
    abstract val values : MutableMap<TypeKey<*>, Any>

    override fun <T : Any> put(key: TypeKey<T>, value: T) {
        values[key] = value
    }

    override fun contains(key: TypeKey<*>) = key in values

    override fun keys() = values.keys.toList()

    override fun <T : Any> get(key: TypeKey<T>): T? {
        // The cast holds because put only ever stores a T under a TypeKey<T>.
        @Suppress("unchecked_cast")
        return values.get(key) as T?
    }

    override fun <T : Any> getOrThrow(key: TypeKey<T>): T {
        return get(key) ?: error("No instance for key $key")
    }
}
