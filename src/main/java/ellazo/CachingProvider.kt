/*
 * Returns a serializer for the class key of a service key, reusing the entry's stored holder and
 * otherwise building one with computeFn through the entry's getOrSet.
 */
package ellazo

import kotlinx.serialization.KSerializer

class CachingProvider<T : Any>(@JvmField val computeFn: (ServiceKey<*>) -> KSerializer<T>) :
    Provider<T> {

    private val cache = ClassStateValue<Holder<T>>()

    override fun getOrCompute(key: ServiceKey<Any>): KSerializer<T> {
        val entry = cache.get(key.toClassKey())
        return (entry.ref.get() ?: entry.getOrSet {
            Holder(computeFn(key))
        }).source
    }

}
