/*
 * Caches serializers for parameterized classes, keyed by class and then by type-argument list.
 * compute runs once per key pair, and its result or thrown exception is stored as a Result. A
 * lookup that failed therefore returns the same failure later without computing again.
 */
package ellazo

import kotlin.reflect.KClass
import kotlin.reflect.KType

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ClassValueReferences
import kotlinx.serialization.internal.KTypeWrapper
import kotlinx.serialization.internal.ParametrizedCacheEntry
import kotlinx.serialization.internal.ParametrizedSerializerCache

public class SerializerCache<T> public constructor(public val compute: (KClass<Any>, List<KType>) -> KSerializer<T>) : ParametrizedSerializerCache<T> {
    private val cache: ClassValueReferences<ParametrizedCacheEntry<T>> = ClassValueReferences()

    override fun get(key: KClass<Any>, types: List<KType>): Result<KSerializer<T>?> {
        val lookupKey = types.map { KTypeWrapper(it) }
        val reference = cache.get(key.java)
        // The per-class entry is read without locking and is created under the lock only when it
        // is absent.
        val mapping: ParametrizedCacheEntry<T> = (reference.reference.get() ?: reference.getOrSetWithLock { ParametrizedCacheEntry() })
        return mapping.serializers.getOrPut(lookupKey) {
            runCatching { compute(key, types) }
        }
    }
}
