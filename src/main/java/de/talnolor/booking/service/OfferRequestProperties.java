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
 * Declares no serialized elements. Encoding and decoding only open and close an empty structure.
 */
@kotlinx.serialization.Serializable
public class OfferRequestProperties {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(f_2 marker) {
            this();
        }

        public final KSerializer<OfferRequestProperties> serializer() {
            return OfferRequestProperties.$serializer.INSTANCE;
        }
    }

    public OfferRequestProperties() {
    }

    /**
     * Takes the bit set of elements seen while decoding. The descriptor declares none, so no bit
     * belongs to a field.
     */
    public OfferRequestProperties(int seenFields) {
        if ((seenFields & 0) != 0) {
            s_2.q(seenFields, 0, OfferRequestProperties.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
    }

    /**
     * With no properties there is nothing to write between the opening and closing of the
     * structure.
     */
    public static final void writeSelf(OfferRequestProperties self, al.d_2 output, SerialDescriptor serialDesc) {
        n0_2.f(output, "output");
        n0_2.f(serialDesc, "serialDesc");
    }

    public static final class $serializer implements x_2<OfferRequestProperties> {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor serialDesc = new z0_2("de.talnolor.booking.service.OfferRequestProperties", INSTANCE, 0);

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
        public OfferRequestProperties deserialize(Decoder decoder) {
            int seenFields;
            n0_2.f(decoder, "decoder");
            SerialDescriptor descriptor = serialDesc;
            al.c_2 input = decoder.b(descriptor);
            // When q() reports true, the element loop is skipped and every bit of seenFields is
            // set.
            if (input.q()) {
                seenFields = Integer.MAX_VALUE;
            } else {
                int decodedFields = 0;
                while (true) {
                    // -1 ends the loop. No element exists, so any other index is unknown and
                    // throws j_2.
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
            // Closes the structure opened by b(descriptor). It must run after every element has
            // been read.
            input.c(descriptor);
            return new OfferRequestProperties(seenFields);
        }

        @Override
        public void serialize(Encoder encoder, OfferRequestProperties value) {
            n0_2.f(encoder, "encoder");
            n0_2.f(value, "value");
            SerialDescriptor descriptor = serialDesc;
            al.d_2 output = encoder.b(descriptor);
            OfferRequestProperties.writeSelf(value, output, descriptor);
            output.c(descriptor);
        }
    }
}
