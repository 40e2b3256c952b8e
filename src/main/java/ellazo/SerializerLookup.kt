/*
 * Holds four serializer lookups for a class, with or without type arguments, each in a plain and a
 * nullable form. Each lookup is built from a factory object. The nullable factories reuse the
 * plain result and pass it to sl.c only when one is found.
 */
package ellazo

internal object SerializerLookup {
    // the flag picks one of two cache implementations
    @JvmField
    val serializerByClass: uo5<out Any> = if (po.a) vt(ClassSerializerFactory) else bz(ClassSerializerFactory)
    @JvmField
    val nullableSerializerByClass: uo5<Any?> = if (po.a) vt(NullableClassSerializerFactory) else bz(NullableClassSerializerFactory)
    @JvmField
    val serializerByClassAndTypes: as4<out Any> = if (po.a) xt(ParametrizedSerializerFactory) else cz_2(ParametrizedSerializerFactory)
    @JvmField
    val nullableSerializerByClassAndTypes: as4<Any?> = if (po.a) xt(NullableParametrizedSerializerFactory) else cz_2(NullableParametrizedSerializerFactory)

    internal object ClassSerializerFactory : (vf3) -> hg3<out Any>? {
        override fun invoke(it: vf3): hg3<out Any>? = la1.n(it)
    }

    internal object NullableClassSerializerFactory : (vf3) -> hg3<Any?>? {
        /**
         * A null from la1.n stays null, so sl.c never sees null.
         */
        override fun invoke(it: vf3): hg3<Any?>? = la1.n(it)?.let { sl.c(it) }
    }

    internal object ParametrizedSerializerFactory : (vf3, List<Any?>) -> hg3<out Any>? {
        override fun invoke(clazz: vf3, types: List<Any?>): hg3<out Any>? {
            // The !! throws when la1.o returns null for these types.
            val serializers = la1.o(dp5.a, types, true)!!
            // The plain factory wraps the types in wo5, while the nullable one uses yo5.
            val args = wo5(types)
            return la1.j(clazz, serializers, args)
        }
    }

    internal object NullableParametrizedSerializerFactory : (vf3, List<Any?>) -> hg3<Any?>? {
        override fun invoke(clazz: vf3, types: List<Any?>): hg3<Any?>? {
            val serializers = la1.o(dp5.a, types, true)!!
            val args = yo5(types)
            return la1.j(clazz, serializers, args)?.let { sl.c(it) }
        }
    }

}
