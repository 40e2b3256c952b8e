/*
 * Serializes a request that carries a single required User. UserStoreRequestSerializer describes
 * one element, user, under a fixed serial name. While reading, it collects the value and sets bit
 * 0 of a mask once the value has been seen. The constructor then checks that bit before the field
 * is assigned, so a request can only be built with its user present.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package ellazo

import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.Serializable
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = UserStoreRequest.UserStoreRequestSerializer::class)
class UserStoreRequest(seen1: Int, user: User?) : HciServiceRequest(seen1) {
    init {
        // For example, a mask of 0 gives 0 and 1 = 0, which throws a missing-field exception. A
        // mask of 1 passes.
        if (1 != (seen1 and 1)) {
            throwMissingFieldException(seen1, 1, UserStoreRequestSerializer.descriptor)
        }
    }

    @JvmField
    val user: User = user as User

    companion object {
    }
    @OptIn(InternalSerializationApi::class)
    object UserStoreRequestSerializer : GeneratedSerializer<UserStoreRequest> {
        override val descriptor : SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceRequest_UserStore", this, 1).apply {
            addElement("user", false)
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(User.UserSerializer)
        }

        override fun deserialize(decoder: Decoder): UserStoreRequest{
            var user : User? = null
            var bitMask0 = 0
            var input = decoder.beginStructure(descriptor)
            input.decodeSequentially()
            var complete = true
            while(complete){
                val client = input.decodeElementIndex(descriptor)
                // -1 is the decoder's signal that no more elements follow, which ends the loop.
                if(client != -1){
                    if(client == 0){
                        // The previous value is passed along, so a repeated user element is
                        // decoded against it, and the bit stays set.
                        user = input.decodeSerializableElement(descriptor, 0, User.UserSerializer, user)
                        bitMask0 = bitMask0 or 0x1
                    } else{
                        // Only index 0 is known, so any other element index is rejected.
                        throw UnknownFieldException(client)
                    }
                }else{
                    complete = false;
                }

            }
            input.endStructure(descriptor)
            // The mask goes to the constructor, which throws when user never appeared.
            return UserStoreRequest(bitMask0, user)
        }

        override fun serialize(encoder: Encoder, value: UserStoreRequest) {
            val output = encoder.beginStructure(descriptor)
            // user is always written, matching its required flag in the descriptor.
            output.encodeSerializableElement(descriptor, 0, User.UserSerializer, value.user)
            output.endStructure(descriptor)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            // The class has no type parameters, so no serializers are needed here.
            return EMPTY_SERIALIZER_ARRAY
        }

    }
}
