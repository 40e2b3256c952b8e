/*
 * Groups static helpers for kotlinx.serialization and Android setup, and stores nothing but
 * constants and a log tag. The JSON error builders share one path: unexpectedTokenException puts
 * an offset in front of the message when one is known, and abbreviateInput cuts long input to a
 * 60-character excerpt, which is the tail when the position is -1 and a window around the position
 * otherwise. typeArgumentSerializers returns serializers in type-argument order, the positional
 * list that createSerializer indexes. The channel, database and bundle helpers are independent of
 * one another and need no call order.
 */
package ellazo

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.work.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapEntrySerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.PairSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.TripleSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull
import java.io.File
import java.io.Serializable
import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.Pair

/**
 * Shared helpers: JSON error messages, serializer lookup, work database migration
 * and location search arguments.
 */
object FragmentArgs {
    /**
     * The -1 position makes abbreviateInput keep only the tail of the output, because no error
     * offset is known here.
     */
    @JvmStatic
    fun nonFiniteValueException(value: Number, output: String) =
            SerializationException("Unexpected special floating-point value $value. By default, non-finite floating point " +
                    "values are prohibited because they do not conform JSON specification. It is possible to " +
                    "deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\n" +
                    "Current output: ${abbreviateInput(-1, output)}"
            )

    /**
     * The message names the key's serial name and descriptor kind, for example 'Foo' with kind
     * 'CLASS'.
     */
    @JvmStatic
    fun invalidMapKeyException(keyDescriptor: SerialDescriptor) =
            SerializationException("Value of type '${keyDescriptor.serialName}' can't be used in JSON as a key in the map. " +
                    "It should have either primitive or enum kind, but its kind is '${keyDescriptor.kind}'.\n" +
                    "Use 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays."
            )

    @JvmStatic
    fun unexpectedTokenException(
            offset: Int,
            message: String
    ): SerializationException {
        // A negative offset means there is no position, so the message is left bare; offset 12
        // with message "x" gives "Unexpected JSON token at offset 12: x".
        val msg = if (offset >= 0) {
            "Unexpected JSON token at offset $offset: $message"
        } else {
            message
        }

        return SerializationException(msg)
    }

    @JvmStatic
    fun unexpectedTokenInputException(
            offset: Int,
            message: String,
            input: CharSequence
    ): SerializationException {
        // The excerpt is a window around the offset, or the input's tail when the offset is -1.
        val jsonInputExceprt = abbreviateInput(offset, input)
        return unexpectedTokenException(offset, "$message\nJSON input: $jsonInputExceprt")
    }

    /**
     * Never returns normally.
     */
    @JvmStatic
    fun throwAsUnchecked(e: Throwable): Nothing {
        // The Nothing return type lets callers use this call where a value is expected, for
        // example after ?:.
        throw e
    }

    /**
     * Inputs of 200 characters or more are cut to 60 characters, and "....." marks each side where
     * text was dropped.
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
            // Example: a 250-character input with no position gives "....." followed by characters
            // 190 to 249.
            return START_PLACEHOLDER + input.subSequence(start, input.length).toString()
        }

        // Take maxChars / 2 before the element and maxChars / 2 after it
        // Prepend prefix if start is not 0, append suffix if end is not out of bounds
        val start = expectedTokenPosition - (MAX_CHARS_TO_PRINT_ERROR_INPUT / 2)
        // Example: position 100 in a 300-character input gives start 70 and end 130, so characters
        // 70 to 129 are shown with both placeholders.
        val end = expectedTokenPosition + (MAX_CHARS_TO_PRINT_ERROR_INPUT / 2)
        // The start is checked before it is clamped: position 20 gives start -10, which is clamped
        // to 0 and gets no prefix, and the same holds for a start of exactly 0.
        val prefix = if (start <= 0) "" else START_PLACEHOLDER
        val suffix = if (end >= input.length) "" else END_PLACEHOLDER

        return prefix + input.subSequence(
                start.coerceAtLeast(0),
                end.coerceAtMost(input.length)
        ).toString() + suffix
    }
    /**
     * Width of the excerpt, split into 30 characters before a known position and 30 after it.
     */
    private const val MAX_CHARS_TO_PRINT_ERROR_INPUT = 60
    /**
     * Inputs shorter than this are printed whole.
     */
    private const val MAX_CHARS_TO_PRINT_ERROR_INPUT_CNT = 200
    /**
     * Marks text dropped before the excerpt, while END_PLACEHOLDER marks text dropped after it.
     */
    private const val START_PLACEHOLDER = "....."
    private const val END_PLACEHOLDER = "....."

    /**
     * Emits each element of the channel to the collector in order, suspending in hasNext until an
     * element arrives or the channel closes, and returns once the channel is closed normally. Any
     * failure from the channel or from emit is rethrown to the caller.
     */
    @JvmStatic
    suspend fun <T> iterateSuspending(
            collector: FlowCollector<T>,
            source: ReceiveChannel<T>,
            cancelConsumerOnLeave: Boolean
    ) {
        var cause: Throwable? = null
        try {
            val iterator = source.iterator()
            while (iterator.hasNext()) {
                collector.emit(iterator.next())
            }
        } catch (e: Throwable) {
            // The failure is kept so the finally block can cancel the source with it. On normal
            // completion the source is cancelled without a cause.
            cause = e
            throw e
        } finally {
            // The source is cancelled only when cancelConsumerOnLeave is set, whether
            // iteration ended normally or failed.
            if (cancelConsumerOnLeave) {
                // A CancellationException is passed on as it is, and any other failure is wrapped
                // in a new CancellationException that keeps it as the cause.
                source.cancel(cause?.let { it as? CancellationException ?: CancellationException("Channel was consumed, consumer had failed", it) })
            }
        }
    }

    /**
     * Moves the work database and its companion files away from the default database path, if present there.
     */
    @JvmStatic
    fun migrateWorkDatabase(context: Context) {
        // Nothing moves unless the main database file exists at the default path, so companion
        // files that exist alone stay where they are.
        val databasePath = context.getDatabasePath("androidx.work.workdb")
        if (databasePath.exists()) {
            // logger access without output
            Logger.get()
            val defaultPath = context.getDatabasePath("androidx.work.workdb")
            // The target keeps the same file name but sits in the app's no-backup files directory.
            val targetPath = File(context.noBackupFilesDir, "androidx.work.workdb")
            // Each suffix in WORK_DATABASE_EXTRA_FILES is appended to both paths, so companion files
            // follow the main file to the same target directory.
            val paths = WORK_DATABASE_EXTRA_FILES.associate { File(defaultPath.path + it) to File(targetPath.path + it) } +
                    (defaultPath to targetPath)
            // The map keeps insertion order, so the companion files move first and the main file
            // last; for example "androidx.work.workdb-wal" moves to the same name in
            // noBackupFilesDir.
            for ((source, destination) in paths) {
                if (source.exists()) {
                    if (destination.exists()) {
                        // An existing destination only triggers a warning, and the rename is still
                        // attempted.
                        Logger.get().warning(WORK_DATABASE_TAG, "Over-writing contents of $destination")
                    }
                    source.renameTo(destination)
                    // logger access without output
                    Logger.get()
                }
            }
        }
    }
    /**
     * Tag used for the overwrite warning, built through WorkManager's prefixing helper.
     */
    private val WORK_DATABASE_TAG = Logger.tagWithPrefix("WrkDbPathHelper")
    /**
     * Suffixes of SQLite's rollback journal, shared-memory and write-ahead log files.
     */
    private val WORK_DATABASE_EXTRA_FILES = arrayOf("-journal", "-shm", "-wal")

    /**
     * The argument serializers are used by position: index 0 is the element or key, index 1 the
     * value, and index 2 the third component, so the list must be long enough for the matched
     * class.
     */
    @OptIn(ExperimentalSerializationApi::class)
    @JvmStatic
    fun createSerializer(
            rootClass: KClass<Any>,
            serializers: ArrayList<KSerializer<Any?>>,
            elementClassifierIfArray: () -> Any?
    ): KSerializer<*>? {
        val serializer: KSerializer<*>? = when (rootClass) {
            Collection::class, List::class,
            MutableList::class, ArrayList::class ->
                ListSerializer(serializers[0])
            // HashSet and HashMap give the same serializers as their general Set and Map groups
            // below.
            HashSet::class -> SetSerializer(serializers[0])
            Set::class, MutableSet::class, LinkedHashSet::class ->
                SetSerializer(serializers[0])
            HashMap::class -> MapSerializer(serializers[0], serializers[1])
            Map::class, MutableMap::class, LinkedHashMap::class ->
                MapSerializer(serializers[0], serializers[1])
            Map.Entry::class -> MapEntrySerializer(serializers[0], serializers[1])
            Pair::class -> PairSerializer(serializers[0], serializers[1])
            Triple::class -> TripleSerializer(serializers[0], serializers[1], serializers[2])
            else -> {
                // elementClassifierIfArray is called only here, for array classes, and its result
                // must be a KClass.
                if (rootClass.java.isArray) {
                    // element class of the array is supplied by the caller
                    val elementClass = elementClassifierIfArray.invoke() as KClass<Any>
                    ArraySerializer(elementClass, serializers[0])
                } else {
                    null
                }
            }
        }
        // Classes without a built-in mapping fall back to the class's own serializer, which is
        // given all argument serializers; null when it has none.
        return serializer ?: try {
            EmptySerializersModule().serializer(rootClass, serializers, false)
        } catch (e: SerializationException) {
            // Only a SerializationException means "no serializer", and any other exception
            // propagates.
            null
        }
    }

    /**
     * Example: a missing serializer for class Foo throws "Serializer for class 'Foo' is not
     * found."
     */
    @JvmStatic
    fun serializerOrThrow(rootClass: KClass<Any>): KSerializer<*> =
            findSerializerOrNull(rootClass) ?: throw SerializationException("Serializer for class '${rootClass.simpleName}' is not found.")

    /**
     * Resolves from a Java reflection Type and throws SerializationException when the module has
     * no serializer for it.
     */
    @JvmStatic
    fun serializerForType(module: SerializersModule, type: Type): KSerializer<*> =
            module.serializer(type)

    /**
     * Same as serializerForType but takes a Kotlin KType.
     */
    @JvmStatic
    fun serializerForTypeOrThrow(module: SerializersModule, type: KType): KSerializer<*> =
            module.serializer(type)

    @OptIn(InternalSerializationApi::class)
    @JvmStatic
    fun findSerializerOrNull(kClass: KClass<Any>): KSerializer<*>? {
        // The class's compiled serializer, else the library's built-in one for it.
        return kClass.serializerOrNull()
    }


    /**
     * The result keeps the order of typeArguments. When failOnMissingTypeArgument is false, one
     * missing serializer makes the whole call return null through the non-local return inside
     * mapTo, so [String, Foo] with no serializer for Foo gives null. When it is true, the lookup
     * throws instead.
     */
    @JvmStatic
    fun typeArgumentSerializers(
            locator: SerializersModule,
            typeArguments: List<KType>,
            failOnMissingTypeArgument: Boolean
    ): ArrayList<KSerializer<*>>? {
        // An empty typeArguments list gives an empty list in both branches.
        return if (!failOnMissingTypeArgument) {
            typeArguments
                    .mapTo(ArrayList<KSerializer<*>>(typeArguments.size)) { locator.serializerOrNull(it) ?: return null }
        } else {
            typeArguments
                    .mapTo(ArrayList<KSerializer<*>>(typeArguments.size)) { serializerForTypeOrThrow(locator, it) }
        }
    }

    @JvmStatic
    fun putLocationSearchArgs(
            targetContext: Fragment,
            config: ScreenOptions,
            requestKey: String,
            searchResultProvider: Serializable?
    ) {
        // A fresh bundle replaces any arguments the fragment already had.
        val bundle = Bundle()
        // The request key and result provider travel together in one LocationResultTarget under
        // the result key.
        bundle.putSerializable("LocationSearch.LocationResult", LocationResultTarget(requestKey, searchResultProvider))
        bundle.putSerializable("LocationSearchScreen.LocationSearchConfiguration", config)
        targetContext.arguments = bundle
    }

    @JvmStatic
    fun throwNonFiniteError(result: Number): Nothing {
        // The -1 offset leaves out the "at offset" prefix, so only this message is reported.
        throw unexpectedTokenException(
                -1,
                "Unexpected special floating-point value $result. By default, non-finite floating point values " +
                        "are prohibited because they do not conform JSON specification\n" +
                        "It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'"
        )
    }

    /**
     * Returns the message text rather than an exception, and the output is shortened to its tail
     * like nonFiniteValueException.
     */
    @JvmStatic
    fun nonFiniteKeyMessage(number: Number, key: String, output: String) =
            "Unexpected special floating-point value $number with key $key. By default, non-finite floating point " +
                    "values are prohibited because they do not conform JSON specification. It is possible to " +
                    "deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\n" +
                    "Current output: ${abbreviateInput(-1, output)}"

}
