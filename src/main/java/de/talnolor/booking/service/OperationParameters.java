package de.talnolor.booking.service;

import bl.a1_2;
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
 * Not final, and has no serialized elements. Its serializer only opens and closes an empty
 * structure.
 */
@kotlinx.serialization.Serializable
public class OperationParameters {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(f_2 marker) {
            this();
        }

        public final KSerializer<OperationParameters> serializer() {
            return OperationParameters.$serializer.INSTANCE;
        }
    }

    public OperationParameters() {
    }

    /**
     * seenFields carries one bit per decoded element, and this class declares none.
     */
    public OperationParameters(int seenFields) {
        if ((seenFields & 0) != 0) {
            s_2.q(seenFields, 0, OperationParameters.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
    }

    public static final void writeSelf(OperationParameters self, al.d_2 output, SerialDescriptor serialDesc) {
        n0_2.f(output, "output");
        n0_2.f(serialDesc, "serialDesc");
    }

    public static final class $serializer implements x_2<OperationParameters> {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor serialDesc = new z0_2("de.talnolor.booking.service.OperationParameters", INSTANCE, 0);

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
            return new KSerializer[0];
        }

        @Override
        public OperationParameters deserialize(Decoder decoder) {
            int seenFields;
            n0_2.f(decoder, "decoder");
            SerialDescriptor descriptor = serialDesc;
            al.c_2 input = decoder.b(descriptor);
            // When q() reports true, no elements are read and all bits of seenFields are set.
            if (input.q()) {
                seenFields = Integer.MAX_VALUE;
            } else {
                int decodedFields = 0;
                while (true) {
                    // -1 ends decoding. Any other index has no matching element and throws j_2.
                    int index = input.p(descriptor);
                    if (index == -1) {
                        seenFields = decodedFields;
                        break;
                    }
                    switch (index) {
                        default:
                            throw new j_2(index);
                    }
                }
            }
            // Must run after the loop so the structure opened by b(descriptor) is closed.
            input.c(descriptor);
            return new OperationParameters(seenFields);
        }

        @Override
        public void serialize(Encoder encoder, OperationParameters value) {
            n0_2.f(encoder, "encoder");
            n0_2.f(value, "value");
            SerialDescriptor descriptor = serialDesc;
            al.d_2 output = encoder.b(descriptor);
            OperationParameters.writeSelf(value, output, descriptor);
            output.c(descriptor);
        }
    }
}
