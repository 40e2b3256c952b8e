package ellazo

import android.content.Context
import android.os.Bundle
import java.io.File
import java.io.Serializable
import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.Pair

/**
 * Shared helpers: JSON error messages, serializer lookup, work database migration
 * and location search arguments.
 */
object FragmentArgs {
    /**
     * Output of 200 chars or more is cut to its last 60 chars, behind ".....".
     */
    @JvmStatic
    fun nonFiniteValueException(value: Number, output: String) =
            sd3("Unexpected special floating-point value $value. By default, non-finite floating point " +
                    "values are prohibited because they do not conform JSON specification. It is possible to " +
                    "deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\n" +
                    "Current output: ${abbreviateInput(-1, output)}"
            )

    @JvmStatic
    fun invalidMapKeyException(keyDescriptor: ao5) =
            sd3("Value of type '${keyDescriptor.a()}' can't be used in JSON as a key in the map. " +
                    "It should have either primitive or enum kind, but its kind is '${keyDescriptor.e()}'.\n" +
                    "Use 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays."
            )

    @JvmStatic
    fun unexpectedTokenException(
            offset: Int,
            message: String
    ): ed3 {
        // A negative offset means no position is known, so the message is passed on unchanged.
        val msg = if (offset >= 0) {
            "Unexpected JSON token at offset $offset: $message"
        } else {
            message
        }

        return ed3(msg)
    }

    @JvmStatic
    fun unexpectedTokenInputException(
            offset: Int,
            message: String,
            input: CharSequence
    ): ed3 {
        val jsonInputExceprt = abbreviateInput(offset, input)
        return unexpectedTokenException(offset, "$message\nJSON input: $jsonInputExceprt")
    }

    @JvmStatic
    fun newEmptyInstance():  j56 = j56(null)

    /**
     * Never returns normally. If p11.b itself throws, the original throwable is thrown instead.
     */
    @JvmStatic
    fun throwAsUnchecked(e: Throwable) {
        var recovered: Throwable? = null
        try {
            recovered = p11.b(e, e)
        } catch (ignored: Throwable) {
            // fall back to the original throwable
        }
        throw recovered ?: e
    }

    /**
     * Inputs under 200 chars are returned whole. Otherwise up to 60 chars are kept: with length
     * 500 and position 300, chars 270 to 329 come back with "....." on both sides.
     */
    @JvmStatic
    fun abbreviateInput(expectedTokenPosition: Int, input: CharSequence): CharSequence {
        // Short input case
        if (input.length < MAX_CHARS_TO_PRINT_ERROR_INPUT_CNT) return input

        // No position case
        if (expectedTokenPosition == -1) {
            // Take maxChars from the very end
            val start = (input.length - MAX_CHARS_TO_PRINT_ERROR_INPUT).coerceAtLeast(0)
            if (start <= 0) return input
            return START_PLACEHOLDER + input.subSequence(start, input.length).toString()
        }

        // Take maxChars / 2 before the element and maxChars / 2 after it
        // Prepend prefix if start is not 0, append suffix if end is not out of bounds
        val start = expectedTokenPosition - (MAX_CHARS_TO_PRINT_ERROR_INPUT / 2)
        // With position 10, start is -20, so no prefix is added and the excerpt runs from char 0
        // to char 39.
        val end = expectedTokenPosition + (MAX_CHARS_TO_PRINT_ERROR_INPUT / 2)
        val prefix = if (start <= 0) "" else START_PLACEHOLDER
        val suffix = if (end >= input.length) "" else END_PLACEHOLDER

        return prefix + input.subSequence(
                start.coerceAtLeast(0),
                end.coerceAtMost(input.length)
        ).toString() + suffix
    }
    private const val MAX_CHARS_TO_PRINT_ERROR_INPUT = 60
    private const val MAX_CHARS_TO_PRINT_ERROR_INPUT_CNT = 200
    private const val START_PLACEHOLDER = "....."
    private const val END_PLACEHOLDER = "....."

    @JvmStatic
    suspend fun <T> iterateSuspending(
            collector: ea1<T>,
            source: hr<T>,
            cancelConsumerOnLeave: Boolean
    ) {
        // A collector of type ee6 is rejected before any element is taken from the source.
        if (collector is ee6) {
            throw NullPointerException()
        }
        var cause: Throwable? = null
        try {
            val iterator = source.iterator()
            while (iterator.b()) {
                collector.a(iterator.next())
            }
        } catch (e: Throwable) {
            // The failure is kept so the finally block can pass it to u7.a. On normal completion
            // u7.a gets null.
            cause = e
            throw e
        } finally {
            // The source is handed to u7.a only when cancelConsumerOnLeave is set, whether
            // iteration ended normally or failed.
            if (cancelConsumerOnLeave) {
                u7.a(source, cause)
            }
        }
    }

    /**
     * Moves the work database and its companion files away from the default database path, if present there.
     */
    @JvmStatic
    fun migrateWorkDatabase(context: Context) {
        val databasePath = context.getDatabasePath("androidx.work.workdb")
        // Nothing is moved unless the main database file exists at the default path.
        if (databasePath.exists()) {
            // logger access without output
            qw3.c()
            val defaultPath = context.getDatabasePath("androidx.work.workdb")
            val targetPath = File(q7.a.a(context), "androidx.work.workdb")
            // Each suffix in i37.b is appended to both paths, so companion files follow the main
            // file to the same target directory.
            val paths = i37.b.associate { File(defaultPath.path + it) to File(targetPath.path + it) } +
                    (defaultPath to targetPath)
            for ((source, destination) in paths) {
                if (source.exists()) {
                    // An existing file at the target is overwritten, and a warning is logged
                    // first.
                    if (destination.exists()) {
                        qw3.c().f(i37.a, "Over-writing contents of $destination")
                    }
                    source.renameTo(destination)
                    // logger access without output
                    qw3.c()
                }
            }
        }
    }

    /**
     * The order of serializers follows the type arguments: index 0 is the element or key, index 1
     * is the value and index 2 is the third Triple part.
     */
    @JvmStatic
    fun createSerializer(
            rootClass: KClass<Any>,
            serializers: ArrayList<hg3<Any?>>,
            elementClassifierIfArray: () -> Any?
    ): hg3<*>? {
        val serializer: hg3<*>? = when (rootClass) {
            Collection::class, List::class,
            MutableList::class, ArrayList::class ->
                ua(serializers[0])
            HashSet::class -> xs2(serializers[0])
            Set::class, MutableSet::class, LinkedHashSet::class ->
                ao3(serializers[0])
            HashMap::class -> vs2(serializers[0], serializers[1])
            Map::class, MutableMap::class, LinkedHashMap::class ->
                yn3(serializers[0], serializers[1])
            Map.Entry::class -> w04(serializers[0], serializers[1])
            Pair::class -> kr4(serializers[0], serializers[1])
            Triple::class -> dm6(serializers[0], serializers[1], serializers[2])
            else -> {
                if (rootClass.java.isArray) {
                    // element class of the array is supplied by the caller
                    val elementClass = elementClassifierIfArray.invoke() as KClass<Any>
                    oa5(elementClass, serializers[0])
                } else {
                    null
                }
            }
        }
        // Classes without a built-in mapping fall back to kv4.b, which is given all argument
        // serializers.
        return serializer ?: kv4.b(rootClass.java, *serializers.toTypedArray())
    }

    @JvmStatic
    fun serializerOrThrow(rootClass: KClass<Any>): hg3<*> =
            findSerializerOrNull(rootClass) ?: throw qo5(nv4.d(rootClass))

    @JvmStatic
    fun serializerForType(module: lo5, type: Type): hg3<*> =
            zo5.c(module, type, true) ?: throw qo5(nv4.d(zo5.a(type).kotlin))

    @JvmStatic
    fun serializerForTypeOrThrow(module: bp5, type: ig3): hg3<*> =
            ap5.a(module, type, true) ?: throw qo5(nv4.d(nv4.c(type)))

    @JvmStatic
    fun findSerializerOrNull(kClass: KClass<Any>): hg3<*>? {
        // The class lookup comes first, and the vy4.a map is used only when it yields null.
        return kv4.b(kClass.java)
                ?: vy4.a[kClass]
    }


    @JvmStatic
    fun typeArgumentSerializers(
            locator: bp5,
            typeArguments: List<ig3>,
            failOnMissingTypeArgument: Boolean
    ): ArrayList<hg3<*>>? {
        // Without failing, one unresolved argument makes the whole result null through the early
        // return in the lambda.
        return if (!failOnMissingTypeArgument) {
            typeArguments
                    .mapTo(ArrayList<hg3<*>>(typeArguments.size)) { ap5.a(locator, it, false) ?: return null }
        } else {
            typeArguments
                    .mapTo(ArrayList<hg3<*>>(typeArguments.size)) { serializerForTypeOrThrow(locator, it) }
        }
    }

    @JvmStatic
    fun putLocationSearchArgs(
            targetContext: ViaInputFragment,
            config: ScreenOptions,
            requestKey: String,
            searchResultProvider: Serializable?
    ) {
        // Any arguments the fragment had before are replaced, not merged.
        val bundle = Bundle()
        bundle.putSerializable("LocationSearch.LocationResult", LocationResultTarget(requestKey, searchResultProvider))
        bundle.putSerializable("LocationSearchScreen.LocationSearchConfiguration", config)
        targetContext.arguments = bundle
    }

    @JvmStatic
    fun w.throwNonFiniteError(result: Number) {
        w.t(
                this,
                "Unexpected special floating-point value $result. By default, non-finite floating point values " +
                        "are prohibited because they do not conform JSON specification",
                0,
                "It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'",
                2
        )
        // Ensures this function never returns normally after w.t has been called.
        throw NullPointerException()
    }

    @JvmStatic
    fun nonFiniteKeyMessage(number: Number, key: String, output: String) =
            "Unexpected special floating-point value $number with key $key. By default, non-finite floating point " +
                    "values are prohibited because they do not conform JSON specification. It is possible to " +
                    "deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\n" +
                    "Current output: ${abbreviateInput(-1, output)}"

}
