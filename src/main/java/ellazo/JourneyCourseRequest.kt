/*
 * Reads and writes a JourneyCourse service request with kotlinx.serialization, mapping its
 * seventeen properties to element indexes 0–16. Most elements use serializers built inline, while
 * the companion's serializers array supplies the ones at positions 2, 4 and 16, which
 * childSerializers, deserialize and serialize all look up by index. Decoding accepts elements in
 * any order and any subset and fills gaps with the constructor defaults. Encoding leaves out
 * elements that equal those defaults unless the format requests defaults. Adding or moving a
 * property means updating the constructor, descriptor, array, child serializers and both codec
 * methods at the same index.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package ellazo

import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.Serializable
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Anfrage für den HCI-Dienst JourneyCourse.
 */
@Serializable(with = JourneyCourseRequest.JourneyCourseRequestSerializer::class)
class JourneyCourseRequest(
    val arrLoc: HciLocationData? = null,
    val depLoc: HciLocationData? = null,
    val jnyFilters: List<JourneyFilter> = emptyList(),
    val date: String? = null,
    val dir: Direction = Direction.FB,
    val edgeAnimation: Boolean = false,
    val edgeCourse: Boolean = false,
    val includeIst: Boolean = true,
    val mainAnimation: Boolean = false,
    val mainCourse: Boolean = true,
    val passLoc: Boolean = false,
    val polyline: Boolean = false,
    val jid: String? = null,
    val perSize: Int = 0,
    val perStep: Int = 5000,
    val time: String? = null,
    val trainPosMode: TrainPosMode = TrainPosMode.CALC_ONLY
) : HciServiceRequest() {

    /**
     * Seventeen slots, one per element. Only slot 2 (journey filter list), slot 4 (dir, via
     * HCIDirectionTypeSerializer) and slot 16 (TrainPosMode) are filled, and the !! lookups
     * elsewhere depend on exactly those being non-null.
     */
    companion object {
        @Suppress("UNCHECKED_CAST")
        val serializers: Array<KSerializer<Any?>?> = arrayOf<KSerializer<*>?>(
            null,
            null,
            ListSerializer(JourneyFilter.Serializer),
            null,
            HCIDirectionTypeSerializer,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            TrainPosMode.serializer()
        ) as Array<KSerializer<Any?>?>

    }

    object JourneyCourseRequestSerializer : GeneratedSerializer<JourneyCourseRequest> {
        /**
         * Element names are the encoded keys, and several differ from the property names. jnyFltrL
         * is jnyFilters, getEdgeAni and getEdgeCourse are edgeAnimation and edgeCourse, and getIST
         * is includeIst. getMainAni and getMainCourse are mainAnimation and mainCourse, and
         * getPassLoc and getPolyline are passLoc and polyline. All are optional, so input may omit
         * any of them.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            "de.talnolor.hci.model.HCIServiceRequest_JourneyCourse",
            this,
            17
        ).apply {
            addElement("arrLoc", isOptional = true)
            addElement("depLoc", isOptional = true)
            addElement("jnyFltrL", isOptional = true)
            addElement("date", isOptional = true)
            addElement("dir", isOptional = true)
            addElement("getEdgeAni", isOptional = true)
            addElement("getEdgeCourse", isOptional = true)
            addElement("getIST", isOptional = true)
            addElement("getMainAni", isOptional = true)
            addElement("getMainCourse", isOptional = true)
            addElement("getPassLoc", isOptional = true)
            addElement("getPolyline", isOptional = true)
            addElement("jid", isOptional = true)
            addElement("perSize", isOptional = true)
            addElement("perStep", isOptional = true)
            addElement("time", isOptional = true)
            addElement("trainPosMode", isOptional = true)
        }

        /**
         * Same order as the descriptor. The two location elements and the date, jid and time
         * strings are nullable, while the seven flags and the two Int elements are plain
         * primitives.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val s = serializers
            return arrayOf(
                HciLocationData.Serializer.nullable,
                HciLocationData.Serializer.nullable,
                s[2]!!,
                String.serializer().nullable,
                s[4]!!,
                Boolean.serializer(),
                Boolean.serializer(),
                Boolean.serializer(),
                Boolean.serializer(),
                Boolean.serializer(),
                Boolean.serializer(),
                Boolean.serializer(),
                String.serializer().nullable,
                Int.serializer(),
                Int.serializer(),
                String.serializer().nullable,
                s[16]!!
            )
        }

        /**
         * Reads element indexes until DECODE_DONE and throws UnknownFieldException for any index
         * above 16. A key that appears twice is decoded again with the earlier value passed in,
         * and for the primitive and String elements the later one wins.
         */
        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): JourneyCourseRequest {
            val desc = descriptor
            val dec = decoder.beginStructure(desc)
            val s = serializers
            // Das Ergebnis wird nicht ausgewertet, es wird immer elementweise dekodiert
            dec.decodeSequentially()
            // Every local starts as null to mark the element as not seen, the Boolean and Int ones
            // included. This lets the defaults be told apart from values the input actually
            // carried.
            var arrLoc: HciLocationData? = null
            var depLoc: HciLocationData? = null
            var jnyFilters: List<JourneyFilter>? = null
            var date: String? = null
            var dir: Direction? = null
            var edgeAnimation: Boolean? = null
            var edgeCourse: Boolean? = null
            var includeIst: Boolean? = null
            var mainAnimation: Boolean? = null
            var mainCourse: Boolean? = null
            var passLoc: Boolean? = null
            var polyline: Boolean? = null
            var jid: String? = null
            var perSize: Int? = null
            var perStep: Int? = null
            var time: String? = null
            var trainPosMode: TrainPosMode? = null
            var loop = true
            while (loop) {
                when (val j = dec.decodeElementIndex(desc)) {
                    CompositeDecoder.DECODE_DONE -> loop = false
                    0 -> arrLoc = dec.decodeNullableSerializableElement(desc, 0, HciLocationData.Serializer, arrLoc)
                    1 -> depLoc = dec.decodeNullableSerializableElement(desc, 1, HciLocationData.Serializer, depLoc)
                    2 -> jnyFilters = dec.decodeSerializableElement(desc, 2, s[2]!!, jnyFilters) as List<JourneyFilter>
                    3 -> date = dec.decodeNullableSerializableElement(desc, 3, String.serializer(), date)
                    // dir is decoded through HCIDirectionTypeSerializer from the array rather than
                    // an inline serializer, and cast back to Direction.
                    4 -> dir = dec.decodeSerializableElement(desc, 4, s[4]!!, dir) as Direction
                    5 -> edgeAnimation = dec.decodeBooleanElement(desc, 5)
                    6 -> edgeCourse = dec.decodeBooleanElement(desc, 6)
                    7 -> includeIst = dec.decodeBooleanElement(desc, 7)
                    8 -> mainAnimation = dec.decodeBooleanElement(desc, 8)
                    9 -> mainCourse = dec.decodeBooleanElement(desc, 9)
                    10 -> passLoc = dec.decodeBooleanElement(desc, 10)
                    11 -> polyline = dec.decodeBooleanElement(desc, 11)
                    12 -> jid = dec.decodeNullableSerializableElement(desc, 12, String.serializer(), jid)
                    13 -> perSize = dec.decodeIntElement(desc, 13)
                    14 -> perStep = dec.decodeIntElement(desc, 14)
                    15 -> time = dec.decodeNullableSerializableElement(desc, 15, String.serializer(), time)
                    16 -> trainPosMode = dec.decodeSerializableElement(desc, 16, s[16]!!, trainPosMode) as TrainPosMode
                    else -> throw UnknownFieldException(j)
                }
            }
            dec.endStructure(desc)
            // Fallbacks mirror the constructor, so input without getIST and perStep yields
            // includeIst true and perStep 5000. These values must match the checks in serialize.
            return JourneyCourseRequest(
                arrLoc,
                depLoc,
                jnyFilters ?: emptyList(),
                date,
                dir ?: Direction.FB,
                edgeAnimation ?: false,
                edgeCourse ?: false,
                includeIst ?: true,
                mainAnimation ?: false,
                mainCourse ?: true,
                passLoc ?: false,
                polyline ?: false,
                jid,
                perSize ?: 0,
                perStep ?: 5000,
                time,
                trainPosMode ?: TrainPosMode.CALC_ONLY
            )
        }

        /**
         * An element is written when shouldEncodeElementDefault asks for defaults or the value
         * differs from its default. With defaults dropped, a request built with only jid set
         * produces a single jid element.
         */
        override fun serialize(encoder: Encoder, value: JourneyCourseRequest) {
            val desc = descriptor
            val comp = encoder.beginStructure(desc)
            val s = serializers
            if (comp.shouldEncodeElementDefault(desc, 0) || value.arrLoc != null)
                comp.encodeNullableSerializableElement(desc, 0, HciLocationData.Serializer, value.arrLoc)
            if (comp.shouldEncodeElementDefault(desc, 1) || value.depLoc != null)
                comp.encodeNullableSerializableElement(desc, 1, HciLocationData.Serializer, value.depLoc)
            if (comp.shouldEncodeElementDefault(desc, 2) || value.jnyFilters != emptyList<JourneyFilter>())
                comp.encodeSerializableElement(desc, 2, s[2]!!, value.jnyFilters)
            if (comp.shouldEncodeElementDefault(desc, 3) || value.date != null)
                comp.encodeNullableSerializableElement(desc, 3, String.serializer(), value.date)
            if (comp.shouldEncodeElementDefault(desc, 4) || value.dir != Direction.FB)
                comp.encodeSerializableElement(desc, 4, s[4]!!, value.dir)
            // Flags that default to false are written only when true.
            if (comp.shouldEncodeElementDefault(desc, 5) || value.edgeAnimation)
                comp.encodeBooleanElement(desc, 5, value.edgeAnimation)
            if (comp.shouldEncodeElementDefault(desc, 6) || value.edgeCourse)
                comp.encodeBooleanElement(desc, 6, value.edgeCourse)
            // includeIst and mainCourse default to true, so they are written only when false.
            // These checks must change together with the constructor defaults and the deserialize
            // fallbacks.
            if (comp.shouldEncodeElementDefault(desc, 7) || value.includeIst != true)
                comp.encodeBooleanElement(desc, 7, value.includeIst)
            if (comp.shouldEncodeElementDefault(desc, 8) || value.mainAnimation)
                comp.encodeBooleanElement(desc, 8, value.mainAnimation)
            if (comp.shouldEncodeElementDefault(desc, 9) || value.mainCourse != true)
                comp.encodeBooleanElement(desc, 9, value.mainCourse)
            if (comp.shouldEncodeElementDefault(desc, 10) || value.passLoc)
                comp.encodeBooleanElement(desc, 10, value.passLoc)
            if (comp.shouldEncodeElementDefault(desc, 11) || value.polyline)
                comp.encodeBooleanElement(desc, 11, value.polyline)
            if (comp.shouldEncodeElementDefault(desc, 12) || value.jid != null)
                comp.encodeNullableSerializableElement(desc, 12, String.serializer(), value.jid)
            // perSize is omitted at 0 and perStep at 5000, so a perStep of 0 is written while a
            // perSize of 0 is not.
            if (comp.shouldEncodeElementDefault(desc, 13) || value.perSize != 0)
                comp.encodeIntElement(desc, 13, value.perSize)
            if (comp.shouldEncodeElementDefault(desc, 14) || value.perStep != 5000)
                comp.encodeIntElement(desc, 14, value.perStep)
            if (comp.shouldEncodeElementDefault(desc, 15) || value.time != null)
                comp.encodeNullableSerializableElement(desc, 15, String.serializer(), value.time)
            // trainPosMode uses the enum serializer at array position 16 and is left out when it
            // is CALC_ONLY.
            if (comp.shouldEncodeElementDefault(desc, 16) || value.trainPosMode != TrainPosMode.CALC_ONLY)
                comp.encodeSerializableElement(desc, 16, s[16]!!, value.trainPosMode)
            comp.endStructure(desc)
        }

        /**
         * The request class is not generic, so this list is empty.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
    }
}
