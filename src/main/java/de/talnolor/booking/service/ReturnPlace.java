/*
 * Holds an optional place id and name and converts the pair to and from kotlinx.serialization
 * formats. Companion.serializer() returns the shared $serializer, whose descriptor lists id at
 * index 0 and name at index 1, both optional. deserialize reads the elements that are present and
 * marks each one read in a bit mask. The mask constructor keeps only the marked values and sets
 * the rest to null. serialize leaves out null properties unless the encoder asks for defaults.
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
public final class ReturnPlace {
    /**
     * The id of the place.
     */
    public final String id;
    /**
     * The name of the place
     */
    public final String name;

    /**
     * Both properties are null, the same state the mask constructor produces for an empty input
     * object.
     */
    public ReturnPlace() {
        this.id = null;
        this.name = null;
    }

    public static final Companion Companion = new Companion(null);

    /**
     * Uses the null-tolerant Intrinsics.areEqual on id and name, so two all-null places are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ReturnPlace) {
                ReturnPlace place = (ReturnPlace) o;
                if (Intrinsics.areEqual(id, place.id) && Intrinsics.areEqual(name, place.name)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Example: id "a" (hash 97) and name "b" (hash 98) give 97 × 31 + 98 = 3105; a null property
     * contributes 0.
     */
    @Override
    public int hashCode() {
        int result = (id != null ? id.hashCode() : 0) * 31;
        return result + (name != null ? name.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("ReturnPlace(id=").append(id).append(", name=").append(name).append(")").toString();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }

        public final KSerializer<ReturnPlace> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer<ReturnPlace> {
        public static final $serializer INSTANCE = new $serializer();

        private static final SerialDescriptor $$serialDesc;

        static {
            // The two addElement calls fix index 0 for id and 1 for name; the decode switch, the
            // encode calls and the mask bits follow these indices. true makes each element
            // optional.
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.ReturnPlace", INSTANCE, 2);
            desc.addElement(
                    "id", true
            );
            desc.addElement(
                    "name", true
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
            // Both elements use the nullable string serializer, in descriptor order.
            StringSerializer stringType = StringSerializer.INSTANCE;

            return new KSerializer[]{
                    BuiltinSerializersKt.getNullable(stringType),
                    BuiltinSerializersKt.getNullable(stringType)
            };
        }

        @Override
        public ReturnPlace deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = getDescriptor();

            CompositeDecoder input = decoder.beginStructure(descriptor);
            Object id;
            Object name;
            int seen;

            // In sequential mode both elements are read in order, and seen = 3 sets bits 1 and 2
            // so both decoded values are kept.
            if (input.decodeSequentially()) {
                StringSerializer stringType = StringSerializer.INSTANCE;

                id = input.decodeNullableSerializableElement(descriptor, 0, stringType, null);
                name = input.decodeNullableSerializableElement(descriptor, 1, stringType, null);
                seen = 3;
            } else {
                seen = 0;
                id = null;
                name = null;

                loop:
                while (true) {
                    // Reads elements in input order until -1 arrives; id sets bit 1 and name sets
                    // bit 2. An input with only name ends with seen = 2, so id stays null, and any
                    // other index raises UnknownFieldException.
                    int index = input.decodeElementIndex(descriptor);
                    switch (index) {
                        case -1:
                            break loop;
                        case 0:
                            id = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, id);
                            seen |= 1;
                            break;
                        case 1:
                            name = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, name);
                            seen |= 2;
                            break;
                        default:
                            throw new UnknownFieldException(index);

                    }
                }
            }

            input.endStructure(descriptor);
            return new ReturnPlace(seen, (String) id, (String) name);
        }

        @Override
        public void serialize(Encoder encoder, ReturnPlace value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // A null property is written only if the encoder is configured to encode defaults,
            // since null is the default of both.
            if (value.id != null || output.shouldEncodeElementDefault(descriptor, 0)) {
                output.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, value.id);
            }
            if (value.name != null || output.shouldEncodeElementDefault(descriptor, 1)) {
                output.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, value.name);
            }
            output.endStructure(descriptor);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }
    }

    // seen is the bit mask of the properties present in the serialized form
    public ReturnPlace(int seen, String id, String name) {
        if ((seen & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seen, 0, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // A clear bit forces the property to null whatever value was passed, which keeps absent
        // elements distinct from decoded ones only through the mask.
        if ((seen & 1) != 0) {
            this.id = id;
        } else {
            this.id = null;
        }
        if ((seen & 2) != 0) {
            this.name = name;
        } else {
            this.name = null;
        }
    }
}
