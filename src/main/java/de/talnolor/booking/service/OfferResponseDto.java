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
 * All three properties are optional and default to null. A missing key decodes as null, and a null
 * value is left out of the output unless n(descriptor, index) returns true.
 */
@kotlinx.serialization.Serializable
public final class OfferResponseDto {
    public static final Companion Companion = new Companion(null);
    public final String expires;
    public final String id;
    public final List<OfferDto> offers;

    public static final class Companion {
        public Companion() {
        }

        public Companion(f_2 marker) {
            this();
        }

        public final KSerializer<OfferResponseDto> serializer() {
            return OfferResponseDto.$serializer.INSTANCE;
        }
    }

    public OfferResponseDto() {
        this.id = null;
        this.expires = null;
        this.offers = null;
    }

    /**
     * Bit 1 is id, bit 2 is expires and bit 4 is offers, matching element indices 0, 1 and 2. A
     * clear bit leaves that field null. For example, seenFields 5 keeps id and offers and sets
     * expires to null.
     */
    public OfferResponseDto(int seenFields, String id, String expires, List offers) {
        if ((seenFields & 0) != 0) {
            s_2.q(seenFields, 0, OfferResponseDto.$serializer.INSTANCE.getDescriptor());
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
                if (n0_2.b(this.id, other.id) && n0_2.b(this.expires, other.expires) && n0_2.b(this.offers, other.offers)) {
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
        // Null fields count as 0, so an instance with every field null hashes to (0 * 31 + 0) * 31
        // + 0 = 0.
        int hashCode = (id != null ? id.hashCode() : 0) * 31;
        String expires = this.expires;
        int hashCode2 = (hashCode + (expires != null ? expires.hashCode() : 0)) * 31;
        List<OfferDto> offers = this.offers;
        return hashCode2 + (offers != null ? offers.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = b.a_2.a("OfferResponseDto(id=");
        builder.append(this.id);
        builder.append(", expires=");
        builder.append(this.expires);
        builder.append(", offers=");
        return f1_2.a(builder, this.offers, ")");
    }

    public static final class $serializer implements x_2<OfferResponseDto> {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor serialDesc;

        static {
            // The order of these names fixes each field's index, and from that its bit and slot in
            // deserialize and serialize. Reordering them changes all three. The count 3 must equal
            // the number of names added.
            z0_2 descriptor = new z0_2("de.talnolor.booking.service.OfferResponseDto", INSTANCE, 3);
            descriptor.j("id", true);
            descriptor.j("expires", true);
            descriptor.j("offers", true);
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
            m1_2 stringSerializer = m1_2.b;
            // These must be in element order, indices 0 to 2, as in the descriptor.
            return new KSerializer[]{m0_2.n(stringSerializer), m0_2.n(stringSerializer), m0_2.n(new bl.e_2<>(OfferDto.$serializer.INSTANCE))};
        }

        @Override
        public OfferResponseDto deserialize(Decoder decoder) {
            String id;
            String expires;
            List offers;
            int seenFields;
            n0_2.f(decoder, "decoder");
            SerialDescriptor descriptor = serialDesc;
            al.c_2 input = decoder.b(descriptor);
            String decodedId = null;
            // The else branch runs when q() reports true. It reads all three elements in index
            // order, and Integer.MAX_VALUE marks every field as present.
            if (!input.q()) {
                List decodedOffers = null;
                seenFields = 0;
                String decodedExpires = null;
                while (true) {
                    int index = input.p(descriptor);
                    if (index == -1) {
                        offers = decodedOffers;
                        id = decodedId;
                        expires = decodedExpires;
                        break;
                    } else if (index != 0) {
                        if (index != 1) {
                            if (index == 2) {
                                decodedOffers = (List) input.x(descriptor, 2, new bl.e_2<>(OfferDto.$serializer.INSTANCE), decodedOffers);
                                seenFields |= 4;
                            } else {
                                throw new j_2(index);
                            }
                        } else {
                            decodedExpires = input.x(descriptor, 1, m1_2.b, decodedExpires);
                            seenFields |= 2;
                        }
                    } else {
                        decodedId = input.x(descriptor, 0, m1_2.b, decodedId);
                        seenFields |= 1;
                    }
                }
            } else {
                m1_2 stringSerializer = m1_2.b;
                decodedId = input.x(descriptor, 0, stringSerializer, null);
                expires = input.x(descriptor, 1, stringSerializer, null);
                id = decodedId;
                offers = input.x(descriptor, 2, new bl.e_2<>(OfferDto.$serializer.INSTANCE), null);
                seenFields = Integer.MAX_VALUE;
            }
            input.c(descriptor);
            return new OfferResponseDto(seenFields, id, expires, offers);
        }

        @Override
        public void serialize(Encoder encoder, OfferResponseDto value) {
            n0_2.f(encoder, "encoder");
            n0_2.f(value, "value");
            SerialDescriptor descriptor = serialDesc;
            al.d_2 output = encoder.b(descriptor);
            n0_2.f(value, "self");
            n0_2.f(output, "output");
            n0_2.f(descriptor, "serialDesc");
            // A null field is written only when n(descriptor, index) returns true. Otherwise its
            // key is omitted, and decoding turns the missing key back into null.
            if (!n0_2.b(value.id, null) || output.n(descriptor, 0)) {
                output.A(descriptor, 0, m1_2.b, value.id);
            }
            if (!n0_2.b(value.expires, null) || output.n(descriptor, 1)) {
                output.A(descriptor, 1, m1_2.b, value.expires);
            }
            if (!n0_2.b(value.offers, null) || output.n(descriptor, 2)) {
                output.A(descriptor, 2, new bl.e_2<>(OfferDto.$serializer.INSTANCE), value.offers);
            }
            output.c(descriptor);
        }
    }
}
