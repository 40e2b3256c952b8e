/*
 * Resolves a serializer for a KType by class lookup first and then through the service locator,
 * wrapping the result as nullable when the type is marked nullable. Type arguments are resolved
 * first and passed along; the z flag decides whether a failed lookup falls through or ends the
 * call with null.
 */
package ellazo

import kotlinx.serialization.KSerializer
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * Finds a cached serializer for a [KType] or creates one from the given [ServiceLocator].
 */
object SerializerFactory {
    fun createSerializer(
        bp: ServiceLocator,
        ig: KType,
        z: Boolean
    ): KSerializer<Any?>? {
        val vf: KClass<Any> = ig.toKClass()

        val markedNullable = ig.isMarkedNullable
        val types = ig.arguments.map {
            // Star projections carry no type, so they abort the call with
            // IllegalArgumentException.
            it.type ?: throw IllegalArgumentException(
                "Star projections in type arguments are not allowed, but had $ig"
            )
        }
        val hg1: KSerializer<Any?>? = if (types.isEmpty()) {
            SerializerLookup.serializerByClass(vf, markedNullable)
        } else {
            val hg2 = SerializerLookup.serializerByClassAndTypes(vf, types, markedNullable)
            // With z set, a failed lookup becomes null and falls through to the locator; otherwise
            // the method returns null at once.
            if (z) hg2.getOrNull() else hg2.getOrElse { return null }
        }
        if (hg1 != null)
            return hg1

        val hg3 = if (types.isEmpty())
            bp.create<Any>(
                vf,
                emptyList()
            )
        else {
            var hg =
                FragmentArgs.typeArgumentSerializers(bp, types, z)
                    ?: return null
            FragmentArgs.createSerializer(vf, hg)
                {
                    types[0].classifier
                } ?: bp.create<Any>(vf, hg)
        }
        return hg3?.run {
            if (markedNullable) nullable(hg3)
            else hg3 as KSerializer<Any?>
        }
    }

}
