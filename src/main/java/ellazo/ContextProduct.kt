/*
 * Holds seventeen optional strings and serializes them with a hand-written serializer shaped like
 * plugin output. Decoding reads elements by index into locals, records each index it sees as one
 * bit of an Int mask, and hands mask and values to the second constructor, which keeps only the
 * seen values. Both constructors end by passing each of the five var fields, with eight string
 * keys, to HciVersionDefaults.clear. Encoding writes a field only when it is non-null or the
 * format asks for defaults.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ellazo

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

/**
 * Formats reach the Serializer object below through this annotation, so its element order fixes
 * the layout wherever this type is nested in another serializable class.
 */
@Serializable(with = ContextProduct.Serializer::class)
public class ContextProduct
{
    // Every field is nullable and defaults to null; the twelve val fields can only be set through
    // a constructor, while the five var fields can also be changed later.
    public val addName: String?

    public val admin: String?

    public val catCode: String?

    public val catIn: String?

    public val catOut: String?

    public val catOutL: String?

    public val catOutS: String?

    public val line: String?

    public val lineId: String?

    public var locTraf: String?

    public val matchId: String?

    public val name: String?

    public val num: String?

    public var outCtrl: String?

    public var ship: String?

    public var surcharge: String?

    public var tarGr: String?
    public constructor()
    {
        // Kotlin requires each val to be assigned exactly once per constructor, so all seventeen
        // fields are set to null here before the clear calls below run.
        addName = null
        admin = null
        catCode = null
        catIn = null
        catOut = null
        catOutL = null
        catOutS = null
        line = null
        lineId = null
        locTraf = null
        matchId = null
        name = null
        num = null
        outCtrl = null
        ship = null
        surcharge = null
        tarGr = null
        // Each call gets a bound reference to one var field plus the same eight string keys; only
        // the five var fields are passed, and the calls run after every assignment, so here each
        // sees a field that is still null.
        HciVersionDefaults.clear(this::locTraf,"DB.VD.4","DB.VD.5","DB.VD.6","DB.VD.7","DB.VD.8","DB.VD.9","DB.VD.10","DB.VD.11")
        HciVersionDefaults.clear(this::outCtrl,"DB.VD.4","DB.VD.5","DB.VD.6","DB.VD.7","DB.VD.8","DB.VD.9","DB.VD.10","DB.VD.11")
        HciVersionDefaults.clear(this::ship,"DB.VD.4","DB.VD.5","DB.VD.6","DB.VD.7","DB.VD.8","DB.VD.9","DB.VD.10","DB.VD.11")
        HciVersionDefaults.clear(this::surcharge,"DB.VD.4","DB.VD.5","DB.VD.6","DB.VD.7","DB.VD.8","DB.VD.9","DB.VD.10","DB.VD.11")
        HciVersionDefaults.clear(this::tarGr,"DB.VD.4","DB.VD.5","DB.VD.6","DB.VD.7","DB.VD.8","DB.VD.9","DB.VD.10","DB.VD.11")
    }
    // Each bit of seen tells whether the matching value was read; unread values stay null.
    public constructor(seen: Int, addName: String?, admin: String?, catCode: String?, catIn: String?, catOut: String?, catOutL: String?, catOutS: String?, line: String?, lineId: String?, locTraf: String?, matchId: String?, name: String?, num: String?, outCtrl: String?, ship: String?, surcharge: String?, tarGr: String?)
    {
        // Bit n of seen stands for element index n, so addName is bit 0 (value 1) and tarGr is bit
        // 16 (value 65536); for input holding only name and ship, seen is 2048 or 16384 = 18432,
        // and every other field becomes null even if a non-null argument was passed for it.
        this.addName = if ((seen and 1) == 0) null else addName
        this.admin = if ((seen and 2) == 0) null else admin
        this.catCode = if ((seen and 4) == 0) null else catCode
        this.catIn = if ((seen and 8) == 0) null else catIn
        this.catOut = if ((seen and 16) == 0) null else catOut
        this.catOutL = if ((seen and 32) == 0) null else catOutL
        this.catOutS = if ((seen and 64) == 0) null else catOutS
        this.line = if ((seen and 128) == 0) null else line
        this.lineId = if ((seen and 256) == 0) null else lineId
        this.locTraf = if ((seen and 512) == 0) null else locTraf
        this.matchId = if ((seen and 1024) == 0) null else matchId
        this.name = if ((seen and 2048) == 0) null else name
        this.num = if ((seen and 4096) == 0) null else num
        this.outCtrl = if ((seen and 8192) == 0) null else outCtrl
        this.ship = if ((seen and 16384) == 0) null else ship
        this.surcharge = if ((seen and 32768) == 0) null else surcharge
        // An Int mask holds at most 32 such bits, so the seventeen used here leave room, but each
        // new element needs the next unused power of two.
        this.tarGr = if ((seen and 65536) == 0) null else tarGr
        // These run after the masked assignments, so each call sees its field already holding the
        // decoded value or null.
        HciVersionDefaults.clear(this::locTraf,"DB.VD.4","DB.VD.5","DB.VD.6","DB.VD.7","DB.VD.8","DB.VD.9","DB.VD.10","DB.VD.11")
        HciVersionDefaults.clear(this::outCtrl,"DB.VD.4","DB.VD.5","DB.VD.6","DB.VD.7","DB.VD.8","DB.VD.9","DB.VD.10","DB.VD.11")
        HciVersionDefaults.clear(this::ship,"DB.VD.4","DB.VD.5","DB.VD.6","DB.VD.7","DB.VD.8","DB.VD.9","DB.VD.10","DB.VD.11")
        HciVersionDefaults.clear(this::surcharge,"DB.VD.4","DB.VD.5","DB.VD.6","DB.VD.7","DB.VD.8","DB.VD.9","DB.VD.10","DB.VD.11")
        HciVersionDefaults.clear(this::tarGr,"DB.VD.4","DB.VD.5","DB.VD.6","DB.VD.7","DB.VD.8","DB.VD.9","DB.VD.10","DB.VD.11")
    }
    // Implementing GeneratedSerializer lets formats ask for the child serializers, as they can for
    // plugin-made serializers; the object keeps no per-call state, so one instance serves every
    // call.
    @OptIn(InternalSerializationApi::class)
    public object Serializer: GeneratedSerializer<ContextProduct> {
        /**
         * Formats record this serial name, not the Kotlin class name, and the count of 17 must
         * equal the number of addElement calls below.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIContextProduct",this,17).apply {
            // The true flag marks each element optional, so input may leave any of them out
            // without a missing-field error; the order of these calls fixes the indices 0 to 16
            // that deserialize and serialize use.
            addElement("addName",true)
            addElement("admin",true)
            addElement("catCode",true)
            addElement("catIn",true)
            addElement("catOut",true)
            addElement("catOutL",true)
            addElement("catOutS",true)
            addElement("line",true)
            addElement("lineId",true)
            addElement("locTraf",true)
            addElement("matchId",true)
            addElement("name",true)
            addElement("num",true)
            addElement("outCtrl",true)
            addElement("ship",true)
            addElement("surcharge",true)
            addElement("tarGr",true)
        }
        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
        /**
         * Slot n must hold the serializer for element n; all seventeen are nullable strings,
         * matching the String.serializer() calls with null support in deserialize and serialize.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable,
            String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable,
            String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable
        )
        /**
         * Elements are handled in whatever order the decoder reports them, so input order does not
         * matter; a missing element leaves its local null and its bit clear.
         */
        override fun deserialize(decoder: Decoder): ContextProduct {
            // Each local starts null so that an element never read gives null even before the mask
            // is applied.
            var addName: String? = null
            var admin: String? = null
            var catCode: String? = null
            var catIn: String? = null
            var catOut: String? = null
            var catOutL: String? = null
            var catOutS: String? = null
            var line: String? = null
            var lineId: String? = null
            var locTraf: String? = null
            var matchId: String? = null
            var name: String? = null
            var num: String? = null
            var outCtrl: String? = null
            var ship: String? = null
            var surcharge: String? = null
            var tarGr: String? = null
            // Every element read has to happen between this beginStructure and the endStructure
            // below on the same composite decoder.
            val compositeDecoder = decoder.beginStructure(descriptor)
            // The result is not used: the elements are always read by index.
            compositeDecoder.decodeSequentially()
            // i collects one bit per element index seen and becomes the seen mask of the
            // constructor.
            var i = 0
            var reading = true
            // The loop stops only when decodeElementIndex returns -1, the library's
            // end-of-structure value.
            while (reading) {
                val index = compositeDecoder.decodeElementIndex(descriptor)
                when (index) {
                    -1 -> {
                        reading = false
                    }
                    0 -> {
                        // The current local is passed as the previous value; a repeated element is
                        // decoded again and its bit is OR-ed a second time, which leaves the mask
                        // unchanged.
                        addName = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, String.serializer(), addName)
                        // An explicit null in the input sets the bit too, yet the field ends as
                        // null either way, so seen and unseen nulls look the same afterwards.
                        i = i or 1
                    }
                    1 -> {
                        admin = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), admin)
                        i = i or 2
                    }
                    2 -> {
                        catCode = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, String.serializer(), catCode)
                        i = i or 4
                    }
                    3 -> {
                        catIn = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, String.serializer(), catIn)
                        i = i or 8
                    }
                    4 -> {
                        catOut = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, String.serializer(), catOut)
                        i = i or 16
                    }
                    5 -> {
                        catOutL = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, String.serializer(), catOutL)
                        i = i or 32
                    }
                    6 -> {
                        catOutS = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, String.serializer(), catOutS)
                        i = i or 64
                    }
                    7 -> {
                        line = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, String.serializer(), line)
                        i = i or 128
                    }
                    8 -> {
                        lineId = compositeDecoder.decodeNullableSerializableElement(descriptor, 8, String.serializer(), lineId)
                        i = i or 256
                    }
                    9 -> {
                        locTraf = compositeDecoder.decodeNullableSerializableElement(descriptor, 9, String.serializer(), locTraf)
                        i = i or 512
                    }
                    10 -> {
                        matchId = compositeDecoder.decodeNullableSerializableElement(descriptor, 10, String.serializer(), matchId)
                        i = i or 1024
                    }
                    11 -> {
                        name = compositeDecoder.decodeNullableSerializableElement(descriptor, 11, String.serializer(), name)
                        i = i or 2048
                    }
                    12 -> {
                        num = compositeDecoder.decodeNullableSerializableElement(descriptor, 12, String.serializer(), num)
                        i = i or 4096
                    }
                    13 -> {
                        outCtrl = compositeDecoder.decodeNullableSerializableElement(descriptor, 13, String.serializer(), outCtrl)
                        i = i or 8192
                    }
                    14 -> {
                        ship = compositeDecoder.decodeNullableSerializableElement(descriptor, 14, String.serializer(), ship)
                        i = i or 16384
                    }
                    15 -> {
                        surcharge = compositeDecoder.decodeNullableSerializableElement(descriptor, 15, String.serializer(), surcharge)
                        i = i or 32768
                    }
                    // Index 16 is the last element; any index outside 0 to 16, including the -3 a
                    // format reports for an unknown name, falls to the else branch and fails with
                    // UnknownFieldException.
                    16 -> {
                        tarGr = compositeDecoder.decodeNullableSerializableElement(descriptor, 16, String.serializer(), tarGr)
                        i = i or 65536
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            // Reached only after the loop sees -1; an exception inside the loop skips this call.
            compositeDecoder.endStructure(descriptor)
            // Passing i as the mask means a value enters the object only if its element was
            // actually decoded.
            return ContextProduct(i, addName, admin, catCode, catIn, catOut, catOutL, catOutS, line, lineId, locTraf, matchId, name, num, outCtrl, ship, surcharge, tarGr)
        }
        /**
         * Elements are written in index order; which ones appear depends on each field's value and
         * on the format's setting for defaults.
         */
        override fun serialize(encoder: Encoder, value: ContextProduct) {
            val serialDescriptor: SerialDescriptor = descriptor
            val compositeEncoder = encoder.beginStructure(serialDescriptor)
            // shouldEncodeElementDefault asks the format whether elements still at their default
            // should be written, as Json's encodeDefaults does; null is each field's default, so
            // with that setting off a null addName produces no addName key at all, and with it on
            // an explicit null is written.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || value.addName != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, String.serializer(), value.addName)
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || value.admin != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, String.serializer(), value.admin)
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || value.catCode != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, String.serializer(), value.catCode)
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 3) || value.catIn != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 3, String.serializer(), value.catIn)
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 4) || value.catOut != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 4, String.serializer(), value.catOut)
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 5) || value.catOutL != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 5, String.serializer(), value.catOutL)
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 6) || value.catOutS != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 6, String.serializer(), value.catOutS)
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 7) || value.line != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 7, String.serializer(), value.line)
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 8) || value.lineId != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 8, String.serializer(), value.lineId)
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 9) || value.locTraf != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 9, String.serializer(), value.locTraf)
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 10) || value.matchId != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 10, String.serializer(), value.matchId)
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 11) || value.name != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 11, String.serializer(), value.name)
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 12) || value.num != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 12, String.serializer(), value.num)
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 13) || value.outCtrl != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 13, String.serializer(), value.outCtrl)
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 14) || value.ship != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 14, String.serializer(), value.ship)
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 15) || value.surcharge != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 15, String.serializer(), value.surcharge)
            }
            // tarGr at index 16 is last; a new field needs its own block here plus a descriptor
            // element, a childSerializers slot, a decode branch, a mask bit and a constructor
            // parameter, all at the same index.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 16) || value.tarGr != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 16, String.serializer(), value.tarGr)
            }
            // Closes the structure opened above and must be the last call on compositeEncoder.
            compositeEncoder.endStructure(serialDescriptor)
        }
    }
    // ContextProduct.serializer() is the plugin's, for the serializer named in the annotation
}
