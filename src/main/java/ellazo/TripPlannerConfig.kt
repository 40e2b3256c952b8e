/*
 * Holds three optional trip planner settings and serializes them with a hand-written
 * kotlinx.serialization serializer. Deserialization reads elements by index into locals and marks
 * each present one in a bitmask. It then builds the instance through the seen0 constructor, which
 * keeps defaults for absent elements. Serialization goes through the companion's write, which
 * skips elements equal to their defaults unless the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package ellazo

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public open class TripPlannerConfig() {
    public open var nextLocation: Int? = null

    /**
     * Calls the no-argument constructor first, so all property initializers run and
     * autoStartSearch and offline start at false before nextLocation is assigned.
     */
    public constructor(nextLocation: Int?) : this() {
        this.nextLocation = nextLocation
    }

    public open var autoStartSearch: Boolean = false
    public open var offline: Boolean = false

    // Deserialization constructor: a clear bit in seen0 leaves that property at its default.
    public constructor(seen0: Int, nextLocation: Int?, autoStartSearch: Boolean, offline: Boolean) : this(if ((seen0 and 0x1) == 0) null else nextLocation) {
        // Example: seen0 = 0x5 keeps the given nextLocation and offline but leaves autoStartSearch
        // false, whatever value was passed for it.
        this.autoStartSearch = if ((seen0 and 0x2) == 0) false else autoStartSearch
        this.offline = if ((seen0 and 0x4) == 0) false else offline
    }

    public object Serializer : GeneratedSerializer<TripPlannerConfig> {
        /**
         * Indices follow the addElement order: nextLocation is 0, autoStartSearch 1 and offline 2,
         * matching presence bits 0x1, 0x2 and 0x4. Any of the three may be missing from the input.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.planner.TripPlannerConfiguration", this, 3).apply {
            addElement("nextLocation", isOptional = true)
            addElement("autoStartSearch", isOptional = true)
            addElement("offline", isOptional = true)
        }

        /**
         * The order must match the descriptor indices; only nextLocation accepts null.
         */
        public override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(IntSerializer.nullable, BooleanSerializer, BooleanSerializer)
        }

        public override fun deserialize(decoder: Decoder): TripPlannerConfig {
            val localDescriptor: SerialDescriptor = descriptor
            val localDecoder: CompositeDecoder = decoder.beginStructure(localDescriptor)
            localDecoder.decodeSequentially()
            var tNextLocation: Int? = null
            var decodeField: Boolean = true
            // One bit per element index that was present in the input.
            var bitMask0: Int = 0
            var tOffline: Boolean = false
            var tAutoStartSearch: Boolean = false
            while (decodeField) {
                val decodeFieldIdx: Int = localDecoder.decodeElementIndex(localDescriptor)
                when (decodeFieldIdx) {
                    -1 -> {
                        decodeField = false
                    }

                    0 -> {
                        tNextLocation = localDecoder.decodeNullableSerializableElement(localDescriptor, 0, IntSerializer, tNextLocation)
                        bitMask0 = bitMask0 or 0x1
                    }

                    1 -> {
                        // The booleans are read with decodeBooleanElement, so unlike nextLocation
                        // they do not accept null.
                        tAutoStartSearch = localDecoder.decodeBooleanElement(localDescriptor, 1)
                        bitMask0 = bitMask0 or 0x2
                    }

                    2 -> {
                        tOffline = localDecoder.decodeBooleanElement(localDescriptor, 2)
                        bitMask0 = bitMask0 or 0x4
                    }

                    else -> throw UnknownFieldException(decodeFieldIdx)
                }
            }
            localDecoder.endStructure(localDescriptor)
            // The locals start at the same values as the defaults, so here an absent element
            // yields the same property value whether or not its bit is set.
            return TripPlannerConfig(bitMask0, tNextLocation, tAutoStartSearch, tOffline)
        }

        public override fun serialize(encoder: Encoder, value: TripPlannerConfig) {
            val localDescriptor: SerialDescriptor = descriptor
            val localEncoder: CompositeEncoder = encoder.beginStructure(localDescriptor)
            // The elements are written by the companion's write, between the beginStructure and
            // endStructure calls.
            write(value, localEncoder, localDescriptor)
            localEncoder.endStructure(localDescriptor)
        }

        public override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return EMPTY_SERIALIZER_ARRAY
        }

    }

    public companion object {
        @JvmStatic
        public fun write(self: TripPlannerConfig, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.nextLocation != null) {
                output.encodeNullableSerializableElement(serialDesc, 0, IntSerializer, self.nextLocation)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.autoStartSearch) {
                output.encodeBooleanElement(serialDesc, 1, self.autoStartSearch)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.offline) {
                output.encodeBooleanElement(serialDesc, 2, self.offline)
            }
        }

        /**
         * Returns the same Serializer object on every call.
         */
        public fun serializer(): KSerializer<TripPlannerConfig> {
            return Serializer
        }
    }

}
