/*
 * Defines a user record and the custom kotlinx.serialization serializer that its annotation
 * selects. Its descriptor lists eleven elements whose serial names differ from the property names.
 * childSerializers, deserialize and serialize all match elements to properties by index, not by
 * name. Only uId is required: decoding accepts elements in any order, tracks the ones it has read
 * in a bitmask and fills absent ones with the constructor defaults. Encoding always writes uId and
 * leaves out every other field that equals its default, unless the format forces defaults.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ellazo

import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Only uId lacks a default. role defaults to HCIUserRole.U and visible to false, and deserialize
 * reproduces both when the input leaves them out.
 */
@Serializable(with = User.UserSerializer::class)
class User(
        /**
         * ID des Nutzers.
         */
        val uId: String,

        /**
         * Index der Zielhaltestelle.
         */
        val arrivalLocIdx: Int? = null,

        /**
         * Index der Starthaltestelle.
         */
        val departureLocIdx: Int? = null,

        /**
         * Datum.
         */
        val date: String? = null,

        /**
         * Uhrzeit.
         */
        val time: String? = null,

        /**
         * App-ID des Nutzers.
         */
        val appId: String? = null,

        /**
         * E-Mail-Adresse.
         */
        val mail: String? = null,

        /**
         * Anzeigename.
         */
        val name: String? = null,

        /**
         * URL des Avatars.
         */
        val photoUrl: String? = null,

        /**
         * Rolle des Nutzers.
         */
        val role: HCIUserRole = HCIUserRole.U,

        /**
         * Sichtbarkeit des Nutzers.
         */
        val visible: Boolean = false
) {
    object UserSerializer : GeneratedSerializer<User> {
        override val descriptor: SerialDescriptor =
                object: PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIUser", this, 11) {
                    init {
                        // false makes uId the only required element, while every later addElement
                        // passes true. The call order fixes indices 0 to 10.
                        addElement("uId", false)
                        // Serial names map to constructor parameters by position: aLocIdx to
                        // arrivalLocIdx, dLocIdx to departureLocIdx, mDate to date, mTime to time,
                        // uAppId to appId, uMail to mail, uName to name, uPhotoUrl to photoUrl,
                        // uRole to role and uVisible to visible.
                        addElement("aLocIdx", true)
                        addElement("dLocIdx", true)
                        addElement("mDate", true)
                        addElement("mTime", true)
                        addElement("uAppId", true)
                        addElement("uMail", true)
                        addElement("uName", true)
                        addElement("uPhotoUrl", true)
                        addElement("uRole", true)
                        addElement("uVisible", true)
                    }
                }
        /**
         * Returns one serializer per element in descriptor order. The optional nullable fields get
         * nullable Int and String wrappers, role gets slot 9 from the companion array, and
         * visible, which never holds null, gets a plain Boolean serializer.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val serializers: Array<KSerializer<*>?> = User.childSerializers
            return arrayOf(String.serializer(), Int.serializer().nullable, Int.serializer().nullable,
                    String.serializer().nullable, String.serializer().nullable, String.serializer().nullable,
                    String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, serializers[9]!!,
                    Boolean.serializer())
        }
        /**
         * Loops over element indices until the decoder signals the end. It then requires uId and
         * builds the user from the collected locals.
         */
        override fun deserialize(decoder: Decoder): User {
            var desc: SerialDescriptor = descriptor
            var input: CompositeDecoder = decoder.beginStructure(desc)
            var serializers: Array<KSerializer<*>?> = User.childSerializers
            var decoding: Boolean = true
            var role: Any? = null
            // visible starts at false, its constructor default, so an input without uVisible
            // yields false with no later fallback.
            var visible: Boolean = false
            // Element i sets bit 2^i: uId sets 1, aLocIdx 2, uRole 512 and uVisible 1024. A record
            // with all eleven elements ends with seen = 2047.
            var seen: Int = 0
            var photoUrl: Any? = null
            var departureLocIdx: Any? = null
            var name: Any? = null
            var mail: Any? = null
            var appId: Any? = null
            var arrivalLocIdx: Any? = null
            var time: Any? = null
            var date: Any? = null
            var uId: String? = null
            input.decodeSequentially()
            while (decoding) {
                // Elements come in input order, not index order. -1 ends the loop, and any other
                // index outside 0..10 throws UnknownFieldException.
                when (val index: Int = input.decodeElementIndex(desc)) {
                    -1 -> decoding = false
                    0 -> {
                        uId = input.decodeStringElement(desc, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        // The nullable elements pass their current value as previousValue, so a
                        // repeated key reaches the decoder along with the earlier result. uId and
                        // visible simply keep the last value read.
                        arrivalLocIdx = input.decodeNullableSerializableElement(desc, 1, Int.serializer(), arrivalLocIdx)
                        seen = seen or 2
                    }
                    2 -> {
                        departureLocIdx = input.decodeNullableSerializableElement(desc, 2, Int.serializer(), departureLocIdx)
                        seen = seen or 4
                    }
                    3 -> {
                        date = input.decodeNullableSerializableElement(desc, 3, String.serializer(), date)
                        seen = seen or 8
                    }
                    4 -> {
                        time = input.decodeNullableSerializableElement(desc, 4, String.serializer(), time)
                        seen = seen or 16
                    }
                    5 -> {
                        appId = input.decodeNullableSerializableElement(desc, 5, String.serializer(), appId)
                        seen = seen or 32
                    }
                    6 -> {
                        mail = input.decodeNullableSerializableElement(desc, 6, String.serializer(), mail)
                        seen = seen or 64
                    }
                    7 -> {
                        name = input.decodeNullableSerializableElement(desc, 7, String.serializer(), name)
                        seen = seen or 128
                    }
                    8 -> {
                        photoUrl = input.decodeNullableSerializableElement(desc, 8, String.serializer(), photoUrl)
                        seen = seen or 256
                    }
                    9 -> {
                        // role is decoded through the non-nullable path, using the enum serializer
                        // from slot 9.
                        role = input.decodeSerializableElement(desc, 9, serializers[9]!!, role)
                        seen = seen or 512
                    }
                    10 -> {
                        visible = input.decodeBooleanElement(desc, 10)
                        seen = seen or 1024
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            input.endStructure(desc)
            // uId is required
            if (1 != (seen and 1)) {
                // Example: a record carrying only aLocIdx and uName gives seen = 2 or 128 = 130.
                // 130 and 1 is 0, not 1, so this throws and reports uId as missing.
                throwMissingFieldException(seen, 1, desc)
            }
            // Unread nullable fields stay null, which matches their defaults. An unread role is
            // null here and becomes HCIUserRole.U, and visible already holds false.
            return User(uId as String, arrivalLocIdx as Int?, departureLocIdx as Int?, date as String?, time as String?, appId as String?, mail as String?, name as String?, photoUrl as String?, role as HCIUserRole?
                    ?: HCIUserRole.U, visible)
        }
        /**
         * Writes uId unconditionally. Each later element is written only when the format forces
         * defaults or the value differs from its default.
         */
        override fun serialize(encoder: Encoder, value: User) {
            var desc: SerialDescriptor = descriptor
            var output: CompositeEncoder = encoder.beginStructure(desc)
            output.encodeStringElement(desc, 0, value.uId)
            // Only null counts as the default here, so an arrivalLocIdx of 0 is still written. A
            // null one is written only when defaults are forced.
            var alwaysArrivalLocIdx: Boolean = output.shouldEncodeElementDefault(desc, 1)
            var arrivalLocIdx: Int? = value.arrivalLocIdx
            if (alwaysArrivalLocIdx || arrivalLocIdx != null) {
                output.encodeNullableSerializableElement(desc, 1, Int.serializer(), arrivalLocIdx)
            }
            var alwaysDepartureLocIdx: Boolean = output.shouldEncodeElementDefault(desc, 2)
            var departureLocIdx: Int? = value.departureLocIdx
            if (alwaysDepartureLocIdx || departureLocIdx != null) {
                output.encodeNullableSerializableElement(desc, 2, Int.serializer(), departureLocIdx)
            }
            var alwaysDate: Boolean = output.shouldEncodeElementDefault(desc, 3)
            var date: String? = value.date
            if (alwaysDate || date != null) {
                output.encodeNullableSerializableElement(desc, 3, String.serializer(), date)
            }
            var alwaysTime: Boolean = output.shouldEncodeElementDefault(desc, 4)
            var time: String? = value.time
            if (alwaysTime || time != null) {
                output.encodeNullableSerializableElement(desc, 4, String.serializer(), time)
            }
            var alwaysAppId: Boolean = output.shouldEncodeElementDefault(desc, 5)
            var appId: String? = value.appId
            if (alwaysAppId || appId != null) {
                output.encodeNullableSerializableElement(desc, 5, String.serializer(), appId)
            }
            var alwaysMail: Boolean = output.shouldEncodeElementDefault(desc, 6)
            var mail: String? = value.mail
            if (alwaysMail || mail != null) {
                output.encodeNullableSerializableElement(desc, 6, String.serializer(), mail)
            }
            var alwaysName: Boolean = output.shouldEncodeElementDefault(desc, 7)
            var name: String? = value.name
            if (alwaysName || name != null) {
                output.encodeNullableSerializableElement(desc, 7, String.serializer(), name)
            }
            var alwaysPhotoUrl: Boolean = output.shouldEncodeElementDefault(desc, 8)
            var photoUrl: String? = value.photoUrl
            if (alwaysPhotoUrl || photoUrl != null) {
                output.encodeNullableSerializableElement(desc, 8, String.serializer(), photoUrl)
            }
            var alwaysRole: Boolean = output.shouldEncodeElementDefault(desc, 9)
            var role: HCIUserRole = value.role
            // role's default is HCIUserRole.U, so it is compared by value. A U role is left out
            // unless defaults are forced, and it decodes back as U.
            if (alwaysRole || role != HCIUserRole.U) {
                output.encodeSerializableElement(desc, 9, User.childSerializers[9] as KSerializer<HCIUserRole>, role)
            }
            var alwaysVisible: Boolean = output.shouldEncodeElementDefault(desc, 10)
            var visible: Boolean = value.visible
            // visible is written only when it is true or when defaults are forced. In the
            // remaining case, false without forced defaults, the early return still closes the
            // structure before leaving.
            if (!alwaysVisible) {
                if (!visible) {
                    output.endStructure(desc)
                    return
                }
            }
            output.encodeBooleanElement(desc, 10, visible)
            output.endStructure(desc)
        }
        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    }

    /**
     * Slots follow descriptor indices, and only slot 9 is filled. childSerializers(), deserialize
     * and serialize all read that slot for role and rely on it being non-null.
     */
    companion object {
        /**
         * Element-Serializer, nur für role gesetzt.
         */
        val childSerializers: Array<KSerializer<*>?> =
                arrayOf(null, null, null, null, null, null, null, null, null, HCIUserRole.serializer(), null)

    }
}
