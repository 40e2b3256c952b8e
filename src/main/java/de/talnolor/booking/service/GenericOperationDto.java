/*
 * Describes an operation by a required name string plus an optional OperationParameters value, as
 * an OperationDto subtype whose getOperationName returns that name. $serializer.deserialize reads
 * both elements and a presence mask. The int-first constructor then rejects input that lacks the
 * name with a missing-field error. serialize writes the superclass part through
 * OperationDto.writeSelf, then always writes the name, and writes parameters only when non-null or
 * when defaults are requested. Nested parameters go through OperationParameters.$serializer in
 * both directions.
 */
package de.talnolor.booking.service;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class GenericOperationDto extends OperationDto {
    public static final Companion Companion = new Companion(null);
    public final OperationParameters parameters;
    public final String operation;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final KSerializer<GenericOperationDto> serializer() {
            return $serializer.INSTANCE;
        }
    }

    // Used by the serializer; each bit of seen marks a field that was present in the input.
    public GenericOperationDto(int seen, String operation, OperationParameters parameters) {
        super(seen);
        // Bit 1 is operation and bit 2 is parameters, and operation is required. With seen = 2
        // (only parameters present) the check fails and throwMissingFieldException raises a
        // MissingFieldException. The throw after it keeps both final fields definitely assigned on
        // every path.
        if (1 == (seen & 1)) {
            this.operation = operation;
            if ((seen & 2) != 0) {
                this.parameters = parameters;
            } else {
                this.parameters = null;
            }
        } else {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
    }

    /**
     * Stores both values as given; no null check is made on operation on this path.
     */
    public GenericOperationDto(String operation, OperationParameters parameters) {
        this.operation = operation;
        this.parameters = parameters;
    }

    // Default-argument variant: parameters is left null.
    public GenericOperationDto(String operation, OperationParameters parameters, int mask) {
        this.operation = operation;
        this.parameters = null;
    }

    /**
     * Returns the stored operation string unchanged as this operation's name.
     */
    @Override
    public String getOperationName() {
        return this.operation;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof GenericOperationDto) {
                GenericOperationDto other = (GenericOperationDto) obj;
                // Two instances are equal when both operation and parameters match by null-safe
                // equals, including when both parameters are null.
                if (Intrinsics.areEqual(this.operation, other.operation) && Intrinsics.areEqual(this.parameters, other.parameters)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Computes operation.hashCode() * 31 + parameters.hashCode(), using 0 for a null field. For
     * example, operation "a" with no parameters gives 97 * 31 = 3007.
     */
    public int hashCode() {
        String operation = this.operation;
        int parametersHash = 0;
        int hashCode = (operation != null ? operation.hashCode() : 0) * 31;
        OperationParameters parameters = this.parameters;
        if (parameters != null) {
            parametersHash = parameters.hashCode();
        }
        return hashCode + parametersHash;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("GenericOperationDto(operation=");
        builder.append(this.operation);
        builder.append(", parameters=");
        builder.append(this.parameters);
        builder.append(")");
        return builder.toString();
    }

    public static final class $serializer implements GeneratedSerializer<GenericOperationDto> {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor $$serialDesc;

        static {
            // operation is index 0 and required (false); parameters is index 1 and optional.
            // serialize and deserialize rely on these same indices.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.GenericOperationDto", INSTANCE, 2);
            serialDescriptor.addElement("operation", false);
            serialDescriptor.addElement("parameters", true);
            $$serialDesc = serialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public void serialize(Encoder encoder, GenericOperationDto value) {
            SerialDescriptor descriptor = $$serialDesc;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            OperationDto.writeSelf(value, output, descriptor);
            // The name is always written as a plain string element because it is required.
            output.encodeStringElement(descriptor, 0, value.operation);
            // Null parameters are skipped unless the encoder asks for defaults, in which case an
            // explicit null is written.
            if (value.parameters != null || output.shouldEncodeElementDefault(descriptor, 1)) {
                output.encodeNullableSerializableElement(descriptor, 1, OperationParameters.$serializer.INSTANCE, value.parameters);
            }
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Index 0 is a non-nullable string serializer and index 1 the nullable parameters
            // serializer, matching the descriptor.
            return new KSerializer[]{StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(OperationParameters.$serializer.INSTANCE)};
        }

        @Override
        public GenericOperationDto deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $$serialDesc;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            String operation = null;
            OperationParameters parameters;
            int seen;
            // Key-by-key decoding. An index other than 0 or 1 raises UnknownFieldException, and a
            // missing operation is caught afterwards by the constructor's bit check, not here.
            if (!input.decodeSequentially()) {
                parameters = null;
                seen = 0;
                while (true) {
                    int index = input.decodeElementIndex(descriptor);
                    if (index == -1) {
                        break;
                    }
                    if (index != 0) {
                        if (index != 1) {
                            throw new UnknownFieldException(index);
                        }
                        parameters = input.decodeNullableSerializableElement(descriptor, 1, OperationParameters.$serializer.INSTANCE, parameters);
                        seen |= 2;
                        continue;
                    }
                    operation = input.decodeStringElement(descriptor, 0);
                    seen |= 1;
                }
            } else {
                operation = input.decodeStringElement(descriptor, 0);
                parameters = input.decodeNullableSerializableElement(descriptor, 1, OperationParameters.$serializer.INSTANCE, null);
                // Sequential decoding reads both elements, so every bit is set and the
                // required-name check passes.
                seen = Integer.MAX_VALUE;
            }
            input.endStructure(descriptor);
            return new GenericOperationDto(seen, operation, parameters);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }
    }
}
