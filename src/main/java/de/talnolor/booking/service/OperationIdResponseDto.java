package de.talnolor.booking.service;

import bl.a1_2;
import bl.m1_2;
import bl.x_2;
import bl.z0_2;

import gk.f_2;

import k0.s_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import s4.n0_2;

import yk.j_2;

/**
 * operationId is the only element and is required. There is no no-argument constructor, and the
 * decoding constructor rejects input without it.
 */
@kotlinx.serialization.Serializable
public final class OperationIdResponseDto {
    public static final Companion Companion = new Companion(null);
    public final String operationId;

    public static final class Companion {
        public Companion() {
        }

        public Companion(f_2 marker) {
            this();
        }

        public final KSerializer<OperationIdResponseDto> serializer() {
            return OperationIdResponseDto.$serializer.INSTANCE;
        }
    }

    /**
     * Bit 1 marks operationId as decoded. When it is missing, s_2.q is called and the constructor
     * never completes normally.
     */
    public OperationIdResponseDto(int seenFields, String operationId) {
        if (1 != (seenFields & 1)) {
            s_2.q(seenFields, 1, OperationIdResponseDto.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.operationId = operationId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OperationIdResponseDto) {
                OperationIdResponseDto other = (OperationIdResponseDto) obj;
                if (n0_2.b(this.operationId, other.operationId)) {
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
        String operationId = this.operationId;
        return operationId != null ? operationId.hashCode() : 0;
    }

    @Override
    public String toString() {
        return r.e_2.a(b.a_2.a("OperationIdResponseDto(operationId="), this.operationId, ")");
    }

    public static final class $serializer implements x_2<OperationIdResponseDto> {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor serialDesc;

        static {
            z0_2 descriptor = new z0_2("de.talnolor.booking.service.OperationIdResponseDto", INSTANCE, 1);
            // false makes the element required, which matches the bit 1 check in the constructor.
            descriptor.j("operationId", false);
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
            return new KSerializer[]{m1_2.b};
        }

        @Override
        public OperationIdResponseDto deserialize(Decoder decoder) {
            int seenFields;
            String operationId;
            n0_2.f(decoder, "decoder");
            SerialDescriptor descriptor = serialDesc;
            al.c_2 input = decoder.b(descriptor);
            if (!input.q()) {
                operationId = null;
                int decodedFields = 0;
                while (true) {
                    int index = input.p(descriptor);
                    if (index == -1) {
                        seenFields = decodedFields;
                        break;
                    } else if (index != 0) {
                        throw new j_2(index);
                    } else {
                        // A repeated index overwrites the earlier value. Only index 0 is accepted.
                        operationId = input.k(descriptor, 0);
                        decodedFields |= 1;
                    }
                }
            } else {
                // When q() reports true, the single element is read directly. Integer.MAX_VALUE
                // sets bit 1, so the required check passes.
                operationId = input.k(descriptor, 0);
                seenFields = Integer.MAX_VALUE;
            }
            input.c(descriptor);
            return new OperationIdResponseDto(seenFields, operationId);
        }

        @Override
        public void serialize(Encoder encoder, OperationIdResponseDto value) {
            n0_2.f(encoder, "encoder");
            n0_2.f(value, "value");
            SerialDescriptor descriptor = serialDesc;
            al.d_2 output = encoder.b(descriptor);
            n0_2.f(value, "self");
            n0_2.f(output, "output");
            n0_2.f(descriptor, "serialDesc");
            // The value is always written. There is no default-value omission as in the optional
            // DTOs.
            output.F(descriptor, 0, value.operationId);
            output.c(descriptor);
        }
    }
}
