/*
 * Holds one map marker setting and serializes it with a hand-written serializer. The descriptor
 * fixes six elements in constructor order, and the companion table, childSerializers, deserialize
 * and serialize all share those indexes, so a change to one must reach all four. Decoding needs
 * only minZoom and fills every other absent element with its constructor default. Encoding leaves
 * out elements that equal their default unless the format asks for defaults, so the two directions
 * round-trip.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package ellazo

import de.talnolor.hci.model.HCIIconSize

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = MapMarkerConfig.MapMarkerConfigSerializer::class)
class MapMarkerConfig(
    val minZoom: Int,
    val cluIcoX: Int? = null,
    val cluMode: MapClusterMode = MapClusterMode.OFF,
    val icoSize: MapLayerKind = MapLayerKind.N,
    val icoSizeFav: MapLayerKind? = null,
    val ovlType: MapOverlayType = MapOverlayType.NONE
) {
    companion object {
        /**
         * Holds element serializers by descriptor index. Slots 0 and 1 stay null because the Int
         * elements use Int.serializer() directly, and slots 3 and 4 share MapLayerKindSerializer
         * for the two icon-size fields.
         */
        val serializers = arrayOfNulls<KSerializer<*>>(6)
            .apply { set(2, MapClusterMode.serializer()) }
            .apply { set(3, MapLayerKindSerializer) }
            .apply { set(4, MapLayerKindSerializer) }
            .apply { set(5, MapOverlayType.serializer()) }
    }

    @OptIn(InternalSerializationApi::class)
    @Suppress("UNCHECKED_CAST")
    object MapMarkerConfigSerializer : GeneratedSerializer<MapMarkerConfig> {
        /**
         * Formats that record type names see this serial name, not the Kotlin class name.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            "de.talnolor.hci.model.HCIMapMarkerConfig",
            this,
            6
        ).apply {
            // The second argument marks an element optional; minZoom alone is required, which is
            // why deserialize tracks only that element in its seen mask.
            addElement("minZoom", false)
            addElement("cluIcoX", true)
            addElement("cluMode", true)
            addElement("icoSize", true)
            addElement("icoSizeFav", true)
            addElement("ovlType", true)
        }

        /**
         * The order must match the descriptor. The favourites icon size is wrapped in nullable
         * because that property may be null.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val serializers = Companion.serializers
            return arrayOf(
                Int.serializer(),
                Int.serializer().nullable,
                serializers[2]!!,
                serializers[3]!!,
                (serializers[4] as KSerializer<Any>).nullable,
                serializers[5]!!
            )
        }

        override fun deserialize(decoder: Decoder): MapMarkerConfig {
            val descriptor = descriptor
            val steStructure = decoder.beginStructure(descriptor)
            val serializers = Companion.serializers
            steStructure.decodeSequentially()

            // Bit 0 of this mask records that minZoom was read; no other bit is used.
            var seen = 0
            var minZoom = 0
            var cluIcoX: Int? = null
            var cluMode: MapClusterMode? = null
            var icoSize: MapLayerKind? = null
            var icoSizeFav: MapLayerKind? = null
            var ovlType: MapOverlayType? = null
            var running = true

            while (running) {
                // Reads elements in whatever order the input gives them until the decoder returns
                // -1 for the end of the structure, and an index outside 0..5 raises
                // UnknownFieldException. Each decode call is handed the value read so far, so a
                // repeated key receives its earlier value.
                when (val index = steStructure.decodeElementIndex(descriptor)) {
                    -1 -> running = false
                    0 -> {
                        minZoom = steStructure.decodeIntElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> cluIcoX = steStructure.decodeNullableSerializableElement(descriptor, 1, Int.serializer(), cluIcoX) as Int?
                    2 -> cluMode = steStructure.decodeSerializableElement(descriptor, 2, serializers[2]!!, cluMode) as MapClusterMode?
                    3 -> icoSize = steStructure.decodeSerializableElement(descriptor, 3, serializers[3]!!, icoSize) as MapLayerKind?
                    4 -> icoSizeFav = steStructure.decodeNullableSerializableElement(descriptor, 4, serializers[4]!!, icoSizeFav) as MapLayerKind?
                    5 -> ovlType = steStructure.decodeSerializableElement(descriptor, 5, serializers[5]!!, ovlType) as MapOverlayType?
                    else -> throw UnknownFieldException(index)
                }
            }
            steStructure.endStructure(descriptor)
            // minZoom is the only required element
            if ((seen and 1) != 1) {
                throwMissingFieldException(seen, 1, descriptor)
            }
            // Absent elements are still null here and are replaced by the constructor's defaults.
            // For example, input holding only minZoom 12 yields cluMode OFF, icoSize N and ovlType
            // NONE, with cluIcoX and icoSizeFav null.
            return MapMarkerConfig(
                minZoom,
                cluIcoX,
                cluMode ?: MapClusterMode.OFF,
                icoSize ?: MapLayerKind.N,
                icoSizeFav,
                ovlType ?: MapOverlayType.NONE
            )
        }

        override fun serialize(encoder: Encoder, value: MapMarkerConfig) {
            val descriptor = descriptor
            val hWeakReference = encoder.beginStructure(descriptor)

            hWeakReference.encodeIntElement(descriptor, 0, value.minZoom)
            val target = value

            // Each optional element is skipped when it equals its default, unless the encoder's
            // format asks for defaults. A config with cluMode OFF therefore writes no cluMode and
            // reads back as OFF, so these checks must match the fallbacks in deserialize.
            if (hWeakReference.shouldEncodeElementDefault(descriptor, 1) || target.cluIcoX != null) {
                hWeakReference.encodeNullableSerializableElement(descriptor, 1, Int.serializer(), target.cluIcoX)
            }
            if (hWeakReference.shouldEncodeElementDefault(descriptor, 2) || target.cluMode != MapClusterMode.OFF) {
                hWeakReference.encodeSerializableElement(descriptor, 2, serializers[2] as KSerializer<Any>, target.cluMode)
            }
            if (hWeakReference.shouldEncodeElementDefault(descriptor, 3) || target.icoSize != MapLayerKind.N) {
                hWeakReference.encodeSerializableElement(descriptor, 3, serializers[3] as KSerializer<Any>, target.icoSize)
            }
            if (hWeakReference.shouldEncodeElementDefault(descriptor, 4) || target.icoSizeFav != null) {
                hWeakReference.encodeNullableSerializableElement(descriptor, 4, serializers[4] as KSerializer<Any>, target.icoSizeFav)
            }
            if (hWeakReference.shouldEncodeElementDefault(descriptor, 5) || target.ovlType != MapOverlayType.NONE) {
                hWeakReference.encodeSerializableElement(descriptor, 5, serializers[5] as KSerializer<Any>, target.ovlType)
            }
            hWeakReference.endStructure(descriptor)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    }
}

typealias MapLayerKind = HCIIconSize

/**
 * Serves both icon-size elements through slots 3 and 4 of the companion table.
 */
object MapLayerKindSerializer : HciModelEnumSerializer<HCIIconSize>(HCIIconSize::class.java)
