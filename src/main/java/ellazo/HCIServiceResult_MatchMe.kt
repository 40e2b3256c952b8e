/*
 * Converts a result with common data, a journey list, technical message strings and three optional
 * strings to and from a structured format through a hand-written GeneratedSerializer. The
 * companion's childSerializers array holds the list serializers at indices 1 and 2, and the
 * Serializer reads them for both decoding and encoding. Decoding reads element indices until the
 * structure ends, then uses empty lists for any list that was absent. Encoding leaves out null
 * fields and empty lists unless the encoder asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package ellazo

import kotlinx.serialization.builtins.nullable

import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor

class HCIServiceResult_MatchMe(
    val common: CommonData? = null,
    val jnyL: List<Journey> = emptyList(),
    val techMsgL: List<String> = emptyList(),
    val fpB: String? = null,
    val fpE: String? = null,
    val planrtTS: String? = null,
) : HciResultBase(){

    /**
     * Slots in childSerializers follow descriptor element order; only indices 1 and 2 hold
     * serializers, cast to KSerializer<Any?> so they fit the generic decode and encode calls,
     * while the null slots are covered by nullable serializers built in
     * Serializer.childSerializers.
     */
    companion object {
        @Suppress("UNCHECKED_CAST")
        val childSerializers: Array<KSerializer<Any?>?> = arrayOf<KSerializer<Any?>?>(
            null,
            ArrayListSerializer<Journey>(Journey.Serializer) as KSerializer<Any?>,
            ArrayListSerializer<String>(StringSerializer) as KSerializer<Any?>,
            null,
            null,
            null,
        )

        fun serializer(): KSerializer<HCIServiceResult_MatchMe> {
            return HCIServiceResult_MatchMe.Serializer
        }
    }

    object Serializer: GeneratedSerializer<HCIServiceResult_MatchMe> {

        /**
         * The order of the addElement calls fixes element indices 0 to 5, which deserialize and
         * serialize match by number; every element is marked optional, so a missing key is not an
         * error.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceResult_MatchMe", HCIServiceResult_MatchMe.Serializer, 6)
            .apply {
                addElement("common", true)
                addElement("jnyL", true)
                addElement("techMsgL", true)
                addElement("fpB", true)
                addElement("fpE", true)
                addElement("planrtTS", true)
            }

        /**
         * Must return one serializer per descriptor element in the same order; the !! works
         * because the companion fills slots 1 and 2.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf<KSerializer<*>>(
                CommonData.Serializer.nullable,
                HCIServiceResult_MatchMe.childSerializers.get(1)!!,
                HCIServiceResult_MatchMe.childSerializers.get(2)!!,
                StringSerializer.nullable,
                StringSerializer.nullable,
                StringSerializer.nullable,
            )
        }

        override fun deserialize(decoder: Decoder): HCIServiceResult_MatchMe {
            val desc = descriptor
            val input = decoder.beginStructure(desc)
            input.decodeSequentially()
            val childSers = HCIServiceResult_MatchMe.childSerializers
            var common: CommonData? = null
            var jny: List<Journey>? = null
            var techMsg: List<String>? = null
            var fpb: String? = null
            var fpe: String? = null
            var planrt: String? = null
            // i only flags the loop; it drops to 0 when decodeElementIndex returns -1, the
            // end-of-structure marker.
            var i = 1
            while (i != 0) {
                val j = input.decodeElementIndex(desc)
                when (j) {
                    -1 -> i = 0
                    // Each branch passes the value decoded so far as the previous value; an index
                    // outside 0..5 reaches the else branch and throws UnknownFieldException.
                    0 -> common = input.decodeNullableSerializableElement(desc, 0, CommonData.Serializer, common) as CommonData?
                    1 -> jny = input.decodeSerializableElement(desc, 1, childSers.get(1)!!, jny) as List<Journey>?
                    2 -> techMsg = input.decodeSerializableElement(desc, 2, childSers.get(2)!!, techMsg) as List<String>?
                    3 -> fpb = input.decodeNullableSerializableElement(desc, 3, StringSerializer, fpb) as String?
                    4 -> fpe = input.decodeNullableSerializableElement(desc, 4, StringSerializer, fpe) as String?
                    5 -> planrt = input.decodeNullableSerializableElement(desc, 5, StringSerializer, planrt) as String?
                    else -> throw UnknownFieldException(j)
                }
            }
            input.endStructure(desc)
            // Absent lists become empty, so a built object never holds a null jnyL or techMsgL,
            // while common and the three strings stay null when absent.
            return HCIServiceResult_MatchMe(
                common,
                jny ?: emptyList<Journey>(),
                techMsg ?: emptyList<String>(),
                fpb,
                fpe,
                planrt
            )
        }

        override fun serialize(encoder: Encoder, value: HCIServiceResult_MatchMe) {
            val desc = descriptor
            val output = encoder.beginStructure(desc)
            // Each field is written when the format wants defaults encoded or the value differs
            // from its default; with defaults off, an empty jnyL writes no key, and deserialize
            // turns the missing key back into an empty list.
            var force = output.shouldEncodeElementDefault(desc, 0)
            if (force || value.common != null) {
                output.encodeNullableSerializableElement(desc, 0, CommonData.Serializer, value.common)
            }
            force = output.shouldEncodeElementDefault(desc, 1)
            val emptyJourneys = emptyList<Journey>()
            if (force || value.jnyL != emptyJourneys) {
                output.encodeSerializableElement(desc, 1, childSerializers.get(1)!!, value.jnyL)
            }
            force = output.shouldEncodeElementDefault(desc, 2)
            val emptyMessages = emptyList<String>()
            if (force || value.techMsgL != emptyMessages) {
                output.encodeSerializableElement(desc, 2, childSerializers.get(2)!!, value.techMsgL)
            }
            force = output.shouldEncodeElementDefault(desc, 3)
            if (force || value.fpB != null) {
                output.encodeNullableSerializableElement(desc, 3, StringSerializer, value.fpB)
            }
            force = output.shouldEncodeElementDefault(desc, 4)
            if (force || value.fpE != null) {
                output.encodeNullableSerializableElement(desc, 4, StringSerializer, value.fpE)
            }
            force = output.shouldEncodeElementDefault(desc, 5)
            if (force || value.planrtTS != null) {
                output.encodeNullableSerializableElement(desc, 5, StringSerializer, value.planrtTS)
            }
            output.endStructure(desc)
        }

        /**
         * The class has no type parameters, so no parameter serializers are needed.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return EMPTY_SERIALIZER_ARRAY
        }
    }


}
