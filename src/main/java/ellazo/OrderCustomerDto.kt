/*
 * Maps a customer record to and from kotlinx.serialization formats such as JSON through a
 * hand-written serializer, and gives it value-based equality. The record has five required strings
 * (uuid, email, customerNumber, firstName, lastName) and eleven optional fields that default to
 * null. The serializer ties every field to a fixed element index 0..15. The descriptor,
 * childSerializers, deserialize, serialize and the companion serializers array all share that
 * numbering. Adding, removing or reordering a property means changing all of them, plus equals,
 * hashCode and toString, in the same index order.
 */
package ellazo

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonObject

/**
 * The with-argument sends all serialization of this class through CustomerSerializer, so the
 * constructor defaults are never read by the serializer. Optional fields end up null because
 * deserialize leaves absent ones null. The JsonObject-typed fields hold raw JSON objects whose
 * inner keys are not checked.
 */
@Serializable(with = OrderCustomerDto.CustomerSerializer::class)
class OrderCustomerDto(
    val uuid: String,
    val email: String,
    val languagePreferences: List<JsonObject>? = null,
    val customerNumber: String,
    val firstName: String,
    val lastName: String,
    val title: String? = null,
    val gender: String? = null,
    val dateOfBirth: String? = null,
    val deliveryAddress: JsonObject? = null,
    val billingAddress: JsonObject? = null,
    val salutation: String? = null,
    val company: String? = null,
    val phone: String? = null,
    val fax: String? = null,
    val unregistered: Boolean? = null,
) {

    /**
     * serializers is indexed by element index and must keep 16 entries. Only index 2 is non-null,
     * because languagePreferences is the only field needing a composite serializer. The other
     * elements use String, Boolean or JsonObject serializers named directly at each call site.
     */
    companion object {
        @JvmField
        val serializers: Array<KSerializer<*>?> = arrayOf(
            null, null, ListSerializer(JsonObject.serializer()), null, null, null, null, null,
            null, null, null, null, null, null, null, null
        )
    }


    /**
     * Compares all 16 properties in constructor order. The list and JsonObject fields compare by
     * content, so two records decoded from the same JSON are equal. A field given as explicit null
     * and a field left absent both end up null and compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderCustomerDto) return false

        if (uuid != other.uuid) return false
        if (email != other.email) return false
        if (languagePreferences != other.languagePreferences) return false
        if (customerNumber != other.customerNumber) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (title != other.title) return false
        if (gender != other.gender) return false
        if (dateOfBirth != other.dateOfBirth) return false
        if (deliveryAddress != other.deliveryAddress) return false
        if (billingAddress != other.billingAddress) return false
        if (salutation != other.salutation) return false
        if (company != other.company) return false
        if (phone != other.phone) return false
        if (fax != other.fax) return false
        if (unregistered != other.unregistered) return false

        return true
    }

    /**
     * Combines the same 16 fields that equals checks, so equal objects get equal hashes. A null
     * field adds 0. Each step multiplies by 31, so with only uuid and email the result would be 31
     * * uuid.hashCode() + email.hashCode(). Int overflow wraps without error.
     */
    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + (languagePreferences?.hashCode() ?: 0)
        result = 31 * result + customerNumber.hashCode()
        result = 31 * result + firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (gender?.hashCode() ?: 0)
        result = 31 * result + (dateOfBirth?.hashCode() ?: 0)
        result = 31 * result + (deliveryAddress?.hashCode() ?: 0)
        result = 31 * result + (billingAddress?.hashCode() ?: 0)
        result = 31 * result + (salutation?.hashCode() ?: 0)
        result = 31 * result + (company?.hashCode() ?: 0)
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + (fax?.hashCode() ?: 0)
        result = 31 * result + (unregistered?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field value in full, with nulls as "null" and JsonObject values as their JSON
     * text.
     */
    override fun toString(): String {
        return "OrderServiceCustomerDto(uuid=$uuid, email=$email, languagePreferences=$languagePreferences, customerNumber=$customerNumber, firstName=$firstName, lastName=$lastName, title=$title, gender=$gender, dateOfBirth=$dateOfBirth, deliveryAddress=$deliveryAddress, billingAddress=$billingAddress, salutation=$salutation, company=$company, phone=$phone, fax=$fax, unregistered=$unregistered)"
    }


    /**
     * The opt-in allows experimental serialization API calls such as decodeSequentially. All
     * methods below address elements by the same index 0..15, so an index change in one place must
     * be repeated in the others.
     */
    @OptIn(ExperimentalSerializationApi::class)
    object CustomerSerializer : KSerializer<OrderCustomerDto> {
        /**
         * The serial name and the element names set the JSON keys. Renaming one changes the wire
         * format. Element i takes the descriptor of childSerializers()[i].
         */
        override val descriptor: SerialDescriptor =
            buildClassSerialDescriptor("de.talnolor.spf.service.OrderServiceCustomerDto") {
                // childSerializers builds a fresh array. It is called once here, when the
                // descriptor is initialised, and reads OrderCustomerDto.serializers[2] for element
                // 2.
                val children = childSerializers()
                // isOptional marks an element as optional. Only the five non-null fields without
                // a default are required.
                element("uuid", children[0].descriptor)
                element("email", children[1].descriptor)
                // Element 2 gets the nullable form of ListSerializer(JsonObject.serializer()), so
                // a JSON null list decodes to null rather than failing.
                element("languagePreferences", children[2].descriptor, isOptional = true)
                element("customerNumber", children[3].descriptor)
                element("firstName", children[4].descriptor)
                element("lastName", children[5].descriptor)
                element("title", children[6].descriptor, isOptional = true)
                element("gender", children[7].descriptor, isOptional = true)
                element("dateOfBirth", children[8].descriptor, isOptional = true)
                element("deliveryAddress", children[9].descriptor, isOptional = true)
                element("billingAddress", children[10].descriptor, isOptional = true)
                element("salutation", children[11].descriptor, isOptional = true)
                element("company", children[12].descriptor, isOptional = true)
                element("phone", children[13].descriptor, isOptional = true)
                element("fax", children[14].descriptor, isOptional = true)
                // Index 15 is the last element. The required-field check in deserialize scans bits
                // 0 until 16, so any new element needs that range widened.
                element("unregistered", children[15].descriptor, isOptional = true)
            }

        /**
         * Returns one serializer per element, in element-index order. Nullable wrappers mark the
         * fields that accept null. The entry at index 2 is cast to KSerializer<Any> because
         * .nullable cannot be applied to a star-projected KSerializer<*>. The cast is unchecked,
         * so the element type in the companion array must match List<JsonObject>.
         */
        @Suppress("UNCHECKED_CAST")
        fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                String.serializer(),
                String.serializer(),
                (OrderCustomerDto.serializers[2] as KSerializer<Any>).nullable,
                String.serializer(),
                String.serializer(),
                String.serializer(),
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                JsonObject.serializer().nullable,
                JsonObject.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                Boolean.serializer().nullable
            )
        }

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): OrderCustomerDto {
            // Copies the descriptor once into a local. It is the same object as the property and
            // is passed to every decode call.
            val descriptor = descriptor
            // The returned composite decoder must be closed with endStructure after the loop, or
            // the format is left mid-object.
            val decodedStructure = decoder.beginStructure(descriptor)
            // The result is not used, so decoding always goes through the decodeElementIndex loop
            // below. That loop handles keys in any order and skips absent ones.
            decodedStructure.decodeSequentially()

            // Bit i is set once element i has been read. Input holding only uuid, email and
            // lastName gives bits 0, 1 and 5, i.e. 0x23. The required check reads this mask.
            var bitMask0 = 0

            // Required fields are nullable locals so that an absent key can be told apart and
            // reported after the loop.
            var uuid: String? = null
            var email: String? = null
            var languagePreferences: List<JsonObject>? = null
            var customerNumber: String? = null
            var firstName: String? = null
            var lastName: String? = null
            var title: String? = null
            var gender: String? = null
            var dateOfBirth: String? = null
            var deliveryAddress: JsonObject? = null
            var billingAddress: JsonObject? = null
            var salutation: String? = null
            var company: String? = null
            var phone: String? = null
            var fax: String? = null
            var unregistered: Boolean? = null

            // Runs until the decoder reports no more elements. Keys may arrive in any order, and
            // each branch stores one field and sets its bit.
            var doDecode = true
            while (doDecode) {
                // -1 means the structure has no more elements. Any index outside 0..15 raises
                // a SerializationException.
                when (val decodeField = decodedStructure.decodeElementIndex(descriptor)) {
                    -1 -> {
                        // Ends the loop. Anything still null was either absent from the input or
                        // decoded as null.
                        doDecode = false
                    }
                    0 -> {
                        // decodeStringElement yields a non-null String. A null value for a
                        // required field fails inside the decoder rather than reaching the
                        // required check.
                        uuid = decodedStructure.decodeStringElement(descriptor, 0)
                        bitMask0 = bitMask0 or (1 shl 0)
                    }
                    1 -> {
                        email = decodedStructure.decodeStringElement(descriptor, 1)
                        bitMask0 = bitMask0 or (1 shl 1)
                    }
                    2 -> {
                        // The current local value is passed as the previous value. The decoded
                        // list, or null for an explicit JSON null, replaces the local.
                        languagePreferences = decodedStructure.decodeNullableSerializableElement(
                            descriptor,
                            2,
                            OrderCustomerDto.serializers[2] as KSerializer<List<JsonObject>>,
                            languagePreferences
                        )
                        // The bit is set even when the decoded value was null. This has no effect
                        // on the result, because only bits 0, 1, 3, 4 and 5 are checked.
                        bitMask0 = bitMask0 or (1 shl 2)
                    }
                    3 -> {
                        customerNumber = decodedStructure.decodeStringElement(descriptor, 3)
                        bitMask0 = bitMask0 or (1 shl 3)
                    }
                    4 -> {
                        firstName = decodedStructure.decodeStringElement(descriptor, 4)
                        bitMask0 = bitMask0 or (1 shl 4)
                    }
                    5 -> {
                        lastName = decodedStructure.decodeStringElement(descriptor, 5)
                        bitMask0 = bitMask0 or (1 shl 5)
                    }
                    6 -> {
                        // Each nullable branch from here to 15 follows the same pattern: JSON null
                        // yields null, otherwise the value is decoded with the given element
                        // serializer.
                        title = decodedStructure.decodeNullableSerializableElement(
                            descriptor,
                            6,
                            String.serializer(),
                            title
                        )
                        bitMask0 = bitMask0 or (1 shl 6)
                    }
                    7 -> {
                        gender = decodedStructure.decodeNullableSerializableElement(
                            descriptor,
                            7,
                            String.serializer(),
                            gender
                        )
                        bitMask0 = bitMask0 or (1 shl 7)
                    }
                    8 -> {
                        dateOfBirth = decodedStructure.decodeNullableSerializableElement(
                            descriptor,
                            8,
                            String.serializer(),
                            dateOfBirth
                        )
                        bitMask0 = bitMask0 or (1 shl 8)
                    }
                    9 -> {
                        deliveryAddress = decodedStructure.decodeNullableSerializableElement(
                            descriptor,
                            9,
                            JsonObject.serializer(),
                            deliveryAddress
                        )
                        bitMask0 = bitMask0 or (1 shl 9)
                    }
                    10 -> {
                        billingAddress = decodedStructure.decodeNullableSerializableElement(
                            descriptor,
                            10,
                            JsonObject.serializer(),
                            billingAddress
                        )
                        bitMask0 = bitMask0 or (1 shl 10)
                    }
                    11 -> {
                        salutation = decodedStructure.decodeNullableSerializableElement(
                            descriptor,
                            11,
                            String.serializer(),
                            salutation
                        )
                        bitMask0 = bitMask0 or (1 shl 11)
                    }
                    12 -> {
                        company = decodedStructure.decodeNullableSerializableElement(
                            descriptor,
                            12,
                            String.serializer(),
                            company
                        )
                        bitMask0 = bitMask0 or (1 shl 12)
                    }
                    13 -> {
                        phone = decodedStructure.decodeNullableSerializableElement(
                            descriptor,
                            13,
                            String.serializer(),
                            phone
                        )
                        bitMask0 = bitMask0 or (1 shl 13)
                    }
                    14 -> {
                        fax = decodedStructure.decodeNullableSerializableElement(
                            descriptor,
                            14,
                            String.serializer(),
                            fax
                        )
                        bitMask0 = bitMask0 or (1 shl 14)
                    }
                    15 -> {
                        unregistered = decodedStructure.decodeNullableSerializableElement(
                            descriptor,
                            15,
                            Boolean.serializer(),
                            unregistered
                        )
                        bitMask0 = bitMask0 or (1 shl 15)
                    }
                    else -> throw SerializationException("An unknown field for index $decodeField")
                }
            }

            // Closes the structure opened above. It must run before the required check, so that
            // the input is fully consumed even when an exception follows.
            decodedStructure.endStructure(descriptor)

            // uuid, email, customerNumber, firstName and lastName are required
            if (0x3b != (bitMask0 and 0x3b)) {
                // 0x3b sets bits 0, 1, 3, 4 and 5 (1+2+8+16+32 = 59). With bitMask0 = 0x23, bits 3
                // and 4 are missing, so the list is customerNumber and firstName, and every
                // missing required name is reported at once.
                val missing = (0 until 16).filter { (0x3b and (1 shl it)) != 0 && (bitMask0 and (1 shl it)) == 0 }
                // The exception carries the element names from the descriptor and its serial name,
                // so the reported names match the keys expected in the input.
                throw MissingFieldException(missing.map { descriptor.getElementName(it) }, descriptor.serialName)
            }

            // The check above ensures all five required bits are set, and decodeStringElement
            // never returns null, so the !! operators cannot throw here. Absent optional fields
            // stay null, matching the constructor defaults.
            return OrderCustomerDto(
                uuid = uuid!!,
                email = email!!,
                languagePreferences = languagePreferences,
                customerNumber = customerNumber!!,
                firstName = firstName!!,
                lastName = lastName!!,
                title = title,
                gender = gender,
                dateOfBirth = dateOfBirth,
                deliveryAddress = deliveryAddress,
                billingAddress = billingAddress,
                salutation = salutation,
                company = company,
                phone = phone,
                fax = fax,
                unregistered = unregistered,
            )
        }

        @Suppress("UNCHECKED_CAST")
        override fun serialize(encoder: Encoder, value: OrderCustomerDto) {
            val descriptor = descriptor
            // Opens the output object. Elements are written in index order 0..15, which sets the
            // key order in the output.
            val encodedStructure = encoder.beginStructure(descriptor)
            // Required strings are always written, with no default check, since they have no
            // default.
            encodedStructure.encodeStringElement(descriptor, 0, value.uuid)
            encodedStructure.encodeStringElement(descriptor, 1, value.email)
            // An optional field is written when it is non-null or when the format asks for
            // defaults, for example Json with encodeDefaults = true. In that case a null field is
            // written as an explicit null. Every optional default is null, so non-null means the
            // field differs from its default.
            if (encodedStructure.shouldEncodeElementDefault(descriptor, 2) || value.languagePreferences != null) {
                encodedStructure.encodeNullableSerializableElement(
                    descriptor,
                    2,
                    OrderCustomerDto.serializers[2] as KSerializer<List<JsonObject>>,
                    value.languagePreferences
                )
            }
            // Required elements 3..5 are written between optional elements 2 and 6 to keep the
            // index order of the descriptor.
            encodedStructure.encodeStringElement(descriptor, 3, value.customerNumber)
            encodedStructure.encodeStringElement(descriptor, 4, value.firstName)
            encodedStructure.encodeStringElement(descriptor, 5, value.lastName)
            if (encodedStructure.shouldEncodeElementDefault(descriptor, 6) || value.title != null) {
                encodedStructure.encodeNullableSerializableElement(
                    descriptor,
                    6,
                    String.serializer(),
                    value.title
                )
            }
            if (encodedStructure.shouldEncodeElementDefault(descriptor, 7) || value.gender != null) {
                encodedStructure.encodeNullableSerializableElement(
                    descriptor,
                    7,
                    String.serializer(),
                    value.gender
                )
            }
            if (encodedStructure.shouldEncodeElementDefault(descriptor, 8) || value.dateOfBirth != null) {
                encodedStructure.encodeNullableSerializableElement(
                    descriptor,
                    8,
                    String.serializer(),
                    value.dateOfBirth
                )
            }
            // JsonObject values are written as nested objects, so the address contents pass
            // through unchanged.
            if (encodedStructure.shouldEncodeElementDefault(descriptor, 9) || value.deliveryAddress != null) {
                encodedStructure.encodeNullableSerializableElement(
                    descriptor,
                    9,
                    JsonObject.serializer(),
                    value.deliveryAddress
                )
            }
            if (encodedStructure.shouldEncodeElementDefault(descriptor, 10) || value.billingAddress != null) {
                encodedStructure.encodeNullableSerializableElement(
                    descriptor,
                    10,
                    JsonObject.serializer(),
                    value.billingAddress
                )
            }
            if (encodedStructure.shouldEncodeElementDefault(descriptor, 11) || value.salutation != null) {
                encodedStructure.encodeNullableSerializableElement(
                    descriptor,
                    11,
                    String.serializer(),
                    value.salutation
                )
            }
            if (encodedStructure.shouldEncodeElementDefault(descriptor, 12) || value.company != null) {
                encodedStructure.encodeNullableSerializableElement(
                    descriptor,
                    12,
                    String.serializer(),
                    value.company
                )
            }
            if (encodedStructure.shouldEncodeElementDefault(descriptor, 13) || value.phone != null) {
                encodedStructure.encodeNullableSerializableElement(
                    descriptor,
                    13,
                    String.serializer(),
                    value.phone
                )
            }
            if (encodedStructure.shouldEncodeElementDefault(descriptor, 14) || value.fax != null) {
                encodedStructure.encodeNullableSerializableElement(
                    descriptor,
                    14,
                    String.serializer(),
                    value.fax
                )
            }
            // Boolean.serializer() writes true or false. False is not a default here, so it is
            // still written; only null is skipped.
            if (encodedStructure.shouldEncodeElementDefault(descriptor, 15) || value.unregistered != null) {
                encodedStructure.encodeNullableSerializableElement(
                    descriptor,
                    15,
                    Boolean.serializer(),
                    value.unregistered
                )
            }
            // Closes the object opened by beginStructure. It is needed for formats that emit a
            // closing token.
            encodedStructure.endStructure(descriptor)
        }


        /**
         * The class has no type parameters, so there are no type-argument serializers to return.
         */
        fun typeParametersSerializers(): Array<KSerializer<*>> {
            return emptyArray()
        }
    }
}
