/*
 * Holds five optional text properties of a requirement (id, type, name, description, url) and
 * converts it to and from kotlinx.serialization formats. Companion.serializer() hands out the
 * single $serializer instance, whose descriptor lists the properties as optional elements at
 * indices 0 to 4. Decoding collects values into locals and records which indices were read in a
 * bit mask. It then passes both to the mask constructor, which sets every unread property to null.
 * Encoding writes a property when it is non-null or when the encoder also asks for defaults, and
 * equals, hashCode and toString all work over the same five properties.
 */
package de.talnolor.booking.service;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class RequirementDto {
    /**
     * The id of the requirement.
     */
    public final String id;
    /**
     * The type of the requirement field.
     */
    public final String type;
    /**
     * The name of the requirement field.
     */
    public final String name;
    /**
     * Additional info for the requirement field.
     */
    public final String description;
    /**
     * The url of the requirement.
     */
    public final String url;

    /**
     * Every property is null here, which is also the value the mask constructor gives any property
     * missing from the input, so null acts as the default that serialize may skip.
     */
    public RequirementDto() {
        this.id = null;
        this.type = null;
        this.name = null;
        this.description = null;
        this.url = null;
    }

    /**
     * Shared companion; callers get this type's serializer through Companion.serializer() rather
     * than touching $serializer directly.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Compares the five properties pairwise with Intrinsics.areEqual, which treats two nulls as
     * equal, so two instances with all properties null are equal; null or an object of another
     * class is never equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof RequirementDto) {
                RequirementDto dto = (RequirementDto) o;
                if (Intrinsics.areEqual(id, dto.id) && Intrinsics.areEqual(type, dto.type) && Intrinsics.areEqual(name, dto.name)
                        && Intrinsics.areEqual(description, dto.description) && Intrinsics.areEqual(url, dto.url)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Folds hashes in the order id, type, name, description, url, multiplying by 31 before each
     * following term and using 0 for null. Example: id "a" (hash 97) with the rest null gives 97 ×
     * 31⁴ = 89581537, and all-null gives 0. It uses the same properties as equals, so equal
     * instances hash alike.
     */
    @Override
    public int hashCode() {
        int result = (id != null ? id.hashCode() : 0) * 31;
        result = (result + (type != null ? type.hashCode() : 0)) * 31;
        result = (result + (name != null ? name.hashCode() : 0)) * 31;
        result = (result + (description != null ? description.hashCode() : 0)) * 31;
        return result + (url != null ? url.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("RequirementDto(id=").append(id).append(", type=").append(type).append(", name=").append(name)
                .append(", description=").append(description).append(", url=").append(url).append(")").toString();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Always returns the one shared INSTANCE; the serializer keeps no per-call state beyond
         * the static descriptor.
         */
        public final KSerializer<RequirementDto> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer<RequirementDto> {
        public static final $serializer INSTANCE = new $serializer();

        private static final SerialDescriptor $$serialDesc;

        static {
            // INSTANCE is declared above this block, so it is already assigned when passed here.
            // The order of the addElement calls fixes indices 0 to 4, which deserialize, serialize
            // and the mask bits all rely on. Reordering or adding an element means changing those
            // places together. The true flag marks each element optional, so input may leave any
            // of them out.
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.RequirementDto", INSTANCE, 5);
            desc.addElement(
                    "id", true
            );
            desc.addElement(
                    "type", true
            );
            desc.addElement(
                    "name", true
            );
            desc.addElement(
                    "description", true
            );
            desc.addElement(
                    "url", true
            );
            $$serialDesc = desc;
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // One nullable string serializer per element, in descriptor order, matching the
            // serializers deserialize and serialize use for each index.
            return new KSerializer[]{
                    BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)
            };
        }

        @Override
        public RequirementDto deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = getDescriptor();
            // Every beginStructure here is matched by the endStructure call below before the
            // object is built.
            CompositeDecoder input = decoder.beginStructure(descriptor);
            Object id = null;
            Object type = null;
            Object name = null;
            Object description = null;
            Object url = null;
            int seen;

            // When the format reports that all elements arrive in order, they are read straight by
            // index. Integer.MAX_VALUE sets every bit, so the constructor keeps all five decoded
            // values, nulls included.
            if (input.decodeSequentially()) {
                StringSerializer stringType = StringSerializer.INSTANCE;

                id = input.decodeNullableSerializableElement(descriptor, 0, stringType, id);
                type = input.decodeNullableSerializableElement(descriptor, 1, stringType, type);
                name = input.decodeNullableSerializableElement(descriptor, 2, stringType, name);
                description = input.decodeNullableSerializableElement(descriptor, 3, stringType, description);
                url = input.decodeNullableSerializableElement(descriptor, 4, stringType, url);
                seen = Integer.MAX_VALUE;
            } else {
                seen = 0;

                loop:
                while (true) {
                    // Otherwise elements come in any order until decodeElementIndex returns -1,
                    // meaning no elements remain, and an index outside 0 to 4 raises
                    // UnknownFieldException. Each case passes the earlier value as the old value
                    // and ORs in its bit: 1 id, 2 type, 4 name, 8 description, 16 url. Example:
                    // input with only name and url yields seen = 4 | 16 = 20.
                    int index = input.decodeElementIndex(descriptor);
                    switch (index) {
                        case -1:
                            break loop;
                        case 0:
                            id = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, id);
                            seen |= 1;
                            break;
                        case 1:
                            type = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, type);
                            seen |= 2;
                            break;
                        case 2:
                            name = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, name);
                            seen |= 4;
                            break;
                        case 3:
                            description = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, description);
                            seen |= 8;
                            break;
                        case 4:
                            url = input.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, url);
                            seen |= 16;
                            break;
                        default:
                            throw new UnknownFieldException(index);

                    }
                }
            }

            input.endStructure(descriptor);
            return new RequirementDto(seen, (String) id, (String) type, (String) name, (String) description, (String) url);
        }

        @Override
        public void serialize(Encoder encoder, RequirementDto value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // A null property is written only when shouldEncodeElementDefault says the format
            // wants defaults. Because null is each property's default, non-null values are always
            // written and nulls are usually left out.
            if (value.id != null || output.shouldEncodeElementDefault(descriptor, 0)) {
                output.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, value.id);
            }
            if (value.type != null || output.shouldEncodeElementDefault(descriptor, 1)) {
                output.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, value.type);
            }
            if (value.name != null || output.shouldEncodeElementDefault(descriptor, 2)) {
                output.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, value.name);
            }
            if (value.description != null || output.shouldEncodeElementDefault(descriptor, 3)) {
                output.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, value.description);
            }
            if (value.url != null || output.shouldEncodeElementDefault(descriptor, 4)) {
                output.encodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, value.url);
            }
            output.endStructure(descriptor);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }
    }

    // seen is the bit mask of the properties present in the serialized form
    public RequirementDto(int seen, String id, String type, String name, String description, String url) {
        if ((seen & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seen, 0, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // Each bit decides whether the argument is kept or replaced by null, so a value whose bit
        // is clear is dropped even if it is non-null. With seen 20, only name and url are kept.
        if ((seen & 1) != 0) {
            this.id = id;
        } else {
            this.id = null;
        }
        if ((seen & 2) != 0) {
            this.type = type;
        } else {
            this.type = null;
        }
        if ((seen & 4) != 0) {
            this.name = name;
        } else {
            this.name = null;
        }
        if ((seen & 8) != 0) {
            this.description = description;
        } else {
            this.description = null;
        }
        if ((seen & 0x10) != 0) {
            this.url = url;
        } else {
            this.url = null;
        }
    }
}
