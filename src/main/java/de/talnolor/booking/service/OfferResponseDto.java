/*
 * Holds an offer response with an id, an expires string and a list of OfferDto, all nullable, and
 * converts it to and from kotlinx.serialization formats. The $serializer singleton owns a
 * three-element descriptor whose indices 0, 1 and 2 map to id, expires and offers. deserialize
 * collects values by index, records each one in a seenFields bit mask and passes both to the
 * four-argument constructor, which keeps only the values whose bit is set. serialize walks the
 * same indices and writes a field only when it is non-null or the encoder asks for defaults.
 * equals, hashCode and toString use all three fields in that order.
 */
package de.talnolor.booking.service;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.UnknownFieldException;

/**
 * All three properties are optional and default to null. A missing key decodes as null, and a null
 * value is left out of the output unless shouldEncodeElementDefault(descriptor, index) returns true.
 */
@kotlinx.serialization.Serializable
public final class OfferResponseDto {
    public static final Companion Companion = new Companion(null);
    /**
     * The fields are final and set once by a constructor, so an instance does not change after
     * decoding.
     */
    public final String expires;
    public final String id;
    public final List<OfferDto> offers;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the shared singleton, so every call sees the same descriptor.
         */
        public final KSerializer<OfferResponseDto> serializer() {
            return OfferResponseDto.$serializer.INSTANCE;
        }
    }

    /**
     * Builds the all-null instance, the same state deserialize produces for a structure with no
     * elements.
     */
    public OfferResponseDto() {
        this.id = null;
        this.expires = null;
        this.offers = null;
    }

    /**
     * seenFields bit 1 keeps id, bit 2 keeps expires and bit 4 keeps offers. A clear bit stores
     * null even when an argument was passed. Example: input with id and offers but no expires
     * gives seenFields 1 | 4 = 5, so expires becomes null. The raw List parameter is stored into
     * the List<OfferDto> field without a check.
     */
    public OfferResponseDto(int seenFields, String id, String expires, List offers) {
        if ((seenFields & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 0, OfferResponseDto.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        if ((seenFields & 1) != 0) {
            this.id = id;
        } else {
            this.id = null;
        }
        if ((seenFields & 2) != 0) {
            this.expires = expires;
        } else {
            this.expires = null;
        }
        if ((seenFields & 4) != 0) {
            this.offers = offers;
        } else {
            this.offers = null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OfferResponseDto) {
                OfferResponseDto other = (OfferResponseDto) obj;
                // Intrinsics.areEqual treats two nulls as equal, so two all-null responses compare
                // equal. offers is compared with the list's own equals, so both order and contents
                // count.
                if (Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.expires, other.expires) && Intrinsics.areEqual(this.offers, other.offers)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String id = this.id;
        // Null fields contribute 0, and each step multiplies by 31. Example: id "a" (hash 97) with
        // the other two fields null gives (97 * 31 + 0) * 31 + 0 = 93217.
        int hashCode = (id != null ? id.hashCode() : 0) * 31;
        String expires = this.expires;
        int hashCode2 = (hashCode + (expires != null ? expires.hashCode() : 0)) * 31;
        List<OfferDto> offers = this.offers;
        return hashCode2 + (offers != null ? offers.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Output has the form OfferResponseDto(id=x, expires=null, offers=[...]). StringBuilder
        // prints null fields as the word null.
        StringBuilder builder = new StringBuilder("OfferResponseDto(id=");
        builder.append(this.id);
        builder.append(", expires=");
        builder.append(this.expires);
        builder.append(", offers=");
        return builder.append(this.offers).append(")").toString();
    }

    public static final class $serializer implements GeneratedSerializer<OfferResponseDto> {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor serialDesc;

        static {
            PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.OfferResponseDto", INSTANCE, 3);
            // The order of the addElement calls fixes the indices that deserialize and serialize
            // use. The true flag marks each element optional, which is why the constructor has no
            // required bits to check.
            descriptor.addElement("id", true);
            descriptor.addElement("expires", true);
            descriptor.addElement("offers", true);
            serialDesc = descriptor;
        }

        private $serializer() {
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return serialDesc;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // The order must match the descriptor indices. Each child serializer is wrapped as
            // nullable so an explicit null value is accepted, and offers uses an
            // ArrayListSerializer around the OfferDto serializer.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(new kotlinx.serialization.internal.ArrayListSerializer<>(OfferDto.Companion.serializer()))};
        }

        @Override
        public OfferResponseDto deserialize(Decoder decoder) {
            String id;
            String expires;
            List offers;
            int seenFields;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = serialDesc;
            kotlinx.serialization.encoding.CompositeDecoder input = decoder.beginStructure(descriptor);
            String decodedId = null;
            // The else branch runs when decodeSequentially() reports true. It reads all three elements in index
            // order, and Integer.MAX_VALUE marks every field as present.
            if (!input.decodeSequentially()) {
                List decodedOffers = null;
                seenFields = 0;
                String decodedExpires = null;
                while (true) {
                    // Indices arrive in whatever order the input holds them. Each branch passes
                    // the field's previous value back as the last argument and then sets that
                    // field's bit, so a repeated key is decoded with the earlier value available.
                    int index = input.decodeElementIndex(descriptor);
                    if (index == -1) {
                        offers = decodedOffers;
                        id = decodedId;
                        expires = decodedExpires;
                        break;
                    } else if (index != 0) {
                        // Any index other than 0, 1 or 2 has no property behind it and ends
                        // decoding with UnknownFieldException.
                        if (index != 1) {
                            if (index == 2) {
                                // A new ArrayListSerializer is created on each read of offers. Its
                                // result is cast back to the raw List held in decodedOffers.
                                decodedOffers = (List) input.decodeNullableSerializableElement(descriptor, 2, new kotlinx.serialization.internal.ArrayListSerializer<>(OfferDto.Companion.serializer()), decodedOffers);
                                seenFields |= 4;
                            } else {
                                throw new UnknownFieldException(index);
                            }
                        } else {
                            decodedExpires = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, decodedExpires);
                            seenFields |= 2;
                        }
                    } else {
                        decodedId = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, decodedId);
                        seenFields |= 1;
                    }
                }
            } else {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                decodedId = input.decodeNullableSerializableElement(descriptor, 0, stringSerializer, null);
                expires = input.decodeNullableSerializableElement(descriptor, 1, stringSerializer, null);
                id = decodedId;
                // Null is passed as the previous value because nothing has been read yet on this
                // path.
                offers = input.decodeNullableSerializableElement(descriptor, 2, new kotlinx.serialization.internal.ArrayListSerializer<>(OfferDto.Companion.serializer()), null);
                seenFields = Integer.MAX_VALUE;
            }
            // endStructure runs after all elements are read and before construction, mirroring
            // beginStructure.
            input.endStructure(descriptor);
            return new OfferResponseDto(seenFields, id, expires, offers);
        }

        @Override
        public void serialize(Encoder encoder, OfferResponseDto value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = serialDesc;
            kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(descriptor);
            Intrinsics.checkNotNullParameter(value, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(descriptor, "serialDesc");
            // Example: when id is null and shouldEncodeElementDefault returns false for index 0,
            // the id key is skipped. Decoding that output leaves bit 1 clear, so id comes back
            // null anyway.
            if (!Intrinsics.areEqual(value.id, null) || output.shouldEncodeElementDefault(descriptor, 0)) {
                output.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, value.id);
            }
            if (!Intrinsics.areEqual(value.expires, null) || output.shouldEncodeElementDefault(descriptor, 1)) {
                output.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, value.expires);
            }
            // offers is written with a fresh ArrayListSerializer over OfferDto, the same shape
            // that deserialize reads at index 2.
            if (!Intrinsics.areEqual(value.offers, null) || output.shouldEncodeElementDefault(descriptor, 2)) {
                output.encodeNullableSerializableElement(descriptor, 2, new kotlinx.serialization.internal.ArrayListSerializer<>(OfferDto.Companion.serializer()), value.offers);
            }
            // Closes the object opened by beginStructure. Because all three elements are optional,
            // the structure may be empty.
            output.endStructure(descriptor);
        }
    }
}
