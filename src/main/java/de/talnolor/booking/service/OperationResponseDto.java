package de.talnolor.booking.service;

import bl.a1_2;
import bl.m1_2;
import bl.x_2;
import bl.z0_2;

import gk.f_2;

import java.util.List;

import k0.s_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import s4.n0_2;

import y0.f1_2;
import y0.m0_2;

import yk.j_2;

/**
 * Both properties are optional and default to null. Missing keys decode as null, and null values
 * are omitted when encoding unless n(descriptor, index) returns true.
 */
@kotlinx.serialization.Serializable
public final class OperationResponseDto {
    public static final Companion Companion = new Companion(null);
    public final String operation;
    public final List<ParameterDto> parameters;

    public static final class Companion {
        public Companion() {
        }

        public Companion(f_2 marker) {
            this();
        }

        public final KSerializer<OperationResponseDto> serializer() {
            return OperationResponseDto.$serializer.INSTANCE;
        }
    }

    public OperationResponseDto() {
        this.operation = null;
        this.parameters = null;
    }

    /**
     * Bit 1 is operation and bit 2 is parameters. A clear bit leaves the field null. For example,
     * seenFields 2 keeps parameters and sets operation to null.
     */
    public OperationResponseDto(int seenFields, String operation, List parameters) {
        if ((seenFields & 0) != 0) {
            s_2.q(seenFields, 0, OperationResponseDto.$serializer.INSTANCE.getDescriptor());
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
                if (n0_2.b(this.operation, other.operation) && n0_2.b(this.parameters, other.parameters)) {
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
        // Null fields contribute 0. For example, operation null with an empty parameters list
        // gives 0 * 31 + 1 = 1, since an empty List hashes to 1.
        int hashCode = (operation != null ? operation.hashCode() : 0) * 31;
        List<ParameterDto> parameters = this.parameters;
        return hashCode + (parameters != null ? parameters.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = b.a_2.a("OperationResponseDto(operation=");
        builder.append(this.operation);
        builder.append(", parameters=");
        return f1_2.a(builder, this.parameters, ")");
    }

    public static final class $serializer implements x_2<OperationResponseDto> {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor serialDesc;

        static {
            // Names are added in index order: operation is 0 and parameters is 1. That order
            // decides the bits used by the decoding constructor.
            z0_2 descriptor = new z0_2("de.talnolor.booking.service.OperationResponseDto", INSTANCE, 2);
            descriptor.j("operation", true);
            descriptor.j("parameters", true);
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
            return a1_2.a;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Must follow the descriptor's element order.
            return new KSerializer[]{m0_2.n(m1_2.b), m0_2.n(new bl.e_2<>(ParameterDto.$serializer.INSTANCE))};
        }

        @Override
        public OperationResponseDto deserialize(Decoder decoder) {
            String operation;
            int seenFields;
            List parameters;
            n0_2.f(decoder, "decoder");
            SerialDescriptor descriptor = serialDesc;
            al.c_2 input = decoder.b(descriptor);
            List decodedParameters = null;
            if (!input.q()) {
                int decodedFields = 0;
                String decodedOperation = null;
                while (true) {
                    int index = input.p(descriptor);
                    if (index == -1) {
                        seenFields = decodedFields;
                        break;
                    } else if (index != 0) {
                        // Only indices 0 and 1 exist. Anything else throws j_2. A repeated index
                        // passes the earlier value back to x().
                        if (index != 1) {
                            throw new j_2(index);
                        }
                        decodedParameters = (List) input.x(descriptor, 1, new bl.e_2<>(ParameterDto.$serializer.INSTANCE), decodedParameters);
                        decodedFields |= 2;
                    } else {
                        decodedOperation = input.x(descriptor, 0, m1_2.b, decodedOperation);
                        decodedFields |= 1;
                    }
                }
                operation = decodedOperation;
                parameters = decodedParameters;
            } else {
                // The branch taken when q() reports true reads both elements in order and marks
                // every field as present.
                operation = input.x(descriptor, 0, m1_2.b, null);
                parameters = input.x(descriptor, 1, new bl.e_2<>(ParameterDto.$serializer.INSTANCE), null);
                seenFields = Integer.MAX_VALUE;
            }
            input.c(descriptor);
            return new OperationResponseDto(seenFields, operation, parameters);
        }

        @Override
        public void serialize(Encoder encoder, OperationResponseDto value) {
            n0_2.f(encoder, "encoder");
            n0_2.f(value, "value");
            SerialDescriptor descriptor = serialDesc;
            al.d_2 output = encoder.b(descriptor);
            n0_2.f(value, "self");
            n0_2.f(output, "output");
            n0_2.f(descriptor, "serialDesc");
            // A null field's key is omitted unless n(descriptor, index) returns true. The field
            // then decodes back to null through its clear bit.
            if (!n0_2.b(value.operation, null) || output.n(descriptor, 0)) {
                output.A(descriptor, 0, m1_2.b, value.operation);
            }
            if (!n0_2.b(value.parameters, null) || output.n(descriptor, 1)) {
                output.A(descriptor, 1, new bl.e_2<>(ParameterDto.$serializer.INSTANCE), value.parameters);
            }
            output.c(descriptor);
        }
    }
}
