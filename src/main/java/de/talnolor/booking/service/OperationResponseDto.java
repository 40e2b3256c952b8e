/*
 * Holds an operation name and a list of ParameterDto, both nullable, and converts them to and from
 * kotlinx.serialization formats. The $serializer singleton keeps a two-element descriptor, with
 * index 0 for operation and index 1 for parameters. deserialize gathers values by index, sets bit
 * 1 or 2 of a seenFields mask for each one read, and passes everything to the three-argument
 * constructor, which keeps a value only when its bit is set. serialize writes the same two indices
 * in order. equals, hashCode and toString all use both fields.
 */
package de.talnolor.booking.service;

import ellazo.ParameterDto;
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
 * Both properties are optional and default to null. Missing keys decode as null, and null values
 * are omitted when encoding unless shouldEncodeElementDefault(descriptor, index) returns true.
 */
@kotlinx.serialization.Serializable
public final class OperationResponseDto {
    public static final Companion Companion = new Companion(null);
    /**
     * Both fields are final and assigned once, by one of the two constructors.
     */
    public final String operation;
    public final List<ParameterDto> parameters;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final KSerializer<OperationResponseDto> serializer() {
            return OperationResponseDto.$serializer.INSTANCE;
        }
    }

    /**
     * Builds the all-null instance, equal to what deserialize returns for a structure with no
     * elements.
     */
    public OperationResponseDto() {
        this.operation = null;
        this.parameters = null;
    }

    /**
     * Bit 1 keeps operation and bit 2 keeps parameters, and a clear bit stores null. Example:
     * input holding only parameters yields seenFields 2, so operation is null even if a value was
     * passed.
     */
    public OperationResponseDto(int seenFields, String operation, List parameters) {
        if ((seenFields & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 0, OperationResponseDto.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        if ((seenFields & 1) != 0) {
            this.operation = operation;
        } else {
            this.operation = null;
        }
        if ((seenFields & 2) != 0) {
            this.parameters = parameters;
        } else {
            this.parameters = null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OperationResponseDto) {
                OperationResponseDto other = (OperationResponseDto) obj;
                // Both comparisons must hold. areEqual counts two nulls as equal, and parameters
                // uses the list's equals, so element order matters.
                if (Intrinsics.areEqual(this.operation, other.operation) && Intrinsics.areEqual(this.parameters, other.parameters)) {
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
        String operation = this.operation;
        // Example: operation "a" (hash 97) with parameters null gives 97 * 31 + 0 = 3007.
        int hashCode = (operation != null ? operation.hashCode() : 0) * 31;
        List<ParameterDto> parameters = this.parameters;
        return hashCode + (parameters != null ? parameters.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Yields OperationResponseDto(operation=..., parameters=...), with null fields printed as
        // null.
        StringBuilder builder = new StringBuilder("OperationResponseDto(operation=");
        builder.append(this.operation);
        builder.append(", parameters=");
        return builder.append(this.parameters).append(")").toString();
    }

    public static final class $serializer implements GeneratedSerializer<OperationResponseDto> {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor serialDesc;

        static {
            PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.OperationResponseDto", INSTANCE, 2);
            // The order of the addElement calls fixes indices 0 and 1. The true flag marks each
            // element optional, so the constructor has no required bit to enforce.
            descriptor.addElement("operation", true);
            descriptor.addElement("parameters", true);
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
            // The order matches the descriptor. Both serializers are nullable, and the list uses
            // an ArrayListSerializer over ParameterDto's serializer.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(new kotlinx.serialization.internal.ArrayListSerializer<>(ParameterDto.Companion.serializer()))};
        }

        @Override
        public OperationResponseDto deserialize(Decoder decoder) {
            String operation;
            int seenFields;
            List parameters;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = serialDesc;
            kotlinx.serialization.encoding.CompositeDecoder input = decoder.beginStructure(descriptor);
            List decodedParameters = null;
            if (!input.decodeSequentially()) {
                int decodedFields = 0;
                String decodedOperation = null;
                while (true) {
                    int index = input.decodeElementIndex(descriptor);
                    // -1 ends the loop. The mask gathered so far becomes seenFields, and any index
                    // never seen keeps its bit clear.
                    if (index == -1) {
                        seenFields = decodedFields;
                        break;
                    } else if (index != 0) {
                        // Only indices 0 and 1 exist. Anything else throws UnknownFieldException. A repeated index
                        // passes the earlier value back to decodeNullableSerializableElement().
                        if (index != 1) {
                            throw new UnknownFieldException(index);
                        }
                        decodedParameters = (List) input.decodeNullableSerializableElement(descriptor, 1, new kotlinx.serialization.internal.ArrayListSerializer<>(ParameterDto.Companion.serializer()), decodedParameters);
                        decodedFields |= 2;
                    } else {
                        // For index 0, the previous operation value is passed back, then bit 1 is
                        // set.
                        decodedOperation = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, decodedOperation);
                        decodedFields |= 1;
                    }
                }
                // The locals are copied out only after the loop finishes, so the constructor sees
                // each field's last decoded value.
                operation = decodedOperation;
                parameters = decodedParameters;
            } else {
                // The branch taken when decodeSequentially() reports true reads both elements in order and marks
                // every field as present.
                operation = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, null);
                // Null is passed as the previous value because nothing has been read yet on this
                // path.
                parameters = input.decodeNullableSerializableElement(descriptor, 1, new kotlinx.serialization.internal.ArrayListSerializer<>(ParameterDto.Companion.serializer()), null);
                seenFields = Integer.MAX_VALUE;
            }
            // Closes the structure before construction, pairing with beginStructure.
            input.endStructure(descriptor);
            return new OperationResponseDto(seenFields, operation, parameters);
        }

        @Override
        public void serialize(Encoder encoder, OperationResponseDto value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = serialDesc;
            kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(descriptor);
            Intrinsics.checkNotNullParameter(value, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(descriptor, "serialDesc");
            // A null field's key is omitted unless shouldEncodeElementDefault(descriptor, index) returns true. The field
            // then decodes back to null through its clear bit.
            if (!Intrinsics.areEqual(value.operation, null) || output.shouldEncodeElementDefault(descriptor, 0)) {
                output.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, value.operation);
            }
            if (!Intrinsics.areEqual(value.parameters, null) || output.shouldEncodeElementDefault(descriptor, 1)) {
                // Written with a fresh ArrayListSerializer over ParameterDto, the same shape that
                // deserialize reads at index 1.
                output.encodeNullableSerializableElement(descriptor, 1, new kotlinx.serialization.internal.ArrayListSerializer<>(ParameterDto.Companion.serializer()), value.parameters);
            }
            // The output may be an empty structure when both fields are null and defaults are not
            // requested.
            output.endStructure(descriptor);
        }
    }
}
