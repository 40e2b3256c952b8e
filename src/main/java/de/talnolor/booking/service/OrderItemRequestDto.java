/*
 * Wraps one optional string, signedOffer, that stands for a single order item in a request, and
 * gives it value equality and a kotlinx.serialization serializer. The nested $serializer owns a
 * one-element descriptor. Decoding records in bit 0 of a mask whether the element appeared and
 * passes that mask to the mask constructor. Encoding leaves the element out when it is null unless
 * the format asks for defaults. OrderRequest in the same package serializes its orderItems list
 * through this serializer.
 */
package de.talnolor.booking.service;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class OrderItemRequestDto {
    public static final Companion Companion = new Companion(null);
    public final String signedOffer;

    /**
     * Leaves signedOffer null, which is the same state that decoding produces when the element is
     * absent.
     */
    public OrderItemRequestDto() {
        this.signedOffer = null;
    }

    /**
     * Stores the given value as it is, including null.
     */
    public OrderItemRequestDto(String str) {
        this.signedOffer = str;
    }

    // Used by the serializer; bit 0 of i marks whether signedOffer was present.
    public OrderItemRequestDto(int i, String str) {
        if ((i & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(i, 0, OrderItemRequestDto.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // For example, i = 0 from an empty structure stores null, while i = 1 stores str even when
        // str itself is null.
        if ((i & 1) != 0) {
            this.signedOffer = str;
        } else {
            this.signedOffer = null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // Equality rests on signedOffer alone, and two null values count as equal.
            return (obj instanceof OrderItemRequestDto) && Intrinsics.areEqual(this.signedOffer, ((OrderItemRequestDto) obj).signedOffer);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null signedOffer hashes to 0, which keeps two equal null instances at the same hash.
        String str = this.signedOffer;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("OrderItemRequestDto(signedOffer=");
        return builder.append(this.signedOffer).append(")").toString();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }

        public final KSerializer<OrderItemRequestDto> serializer() {
            return OrderItemRequestDto.$serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer<OrderItemRequestDto> {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // The only element is optional, so an empty input structure decodes to an instance
            // whose signedOffer is null.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.OrderItemRequestDto", INSTANCE, 1);
            pluginDescriptor.addElement("signedOffer", true);
            descriptor = pluginDescriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        private $serializer() {
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
        }

        @Override
        public OrderItemRequestDto deserialize(Decoder decoder) {
            String str;
            int i;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            // Inside the loop, -1 from decodeElementIndex ends the structure. Index 0 reads the
            // string and sets bit 0, and any other index raises UnknownFieldException.
            if (!input.decodeSequentially()) {
                str = null;
                boolean z = true;
                i = 0;
                while (z) {
                    int p = input.decodeElementIndex(serialDescriptor);
                    if (p == -1) {
                        z = false;
                    } else if (p == 0) {
                        str = input.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, str);
                        i |= 1;
                    } else {
                        throw new UnknownFieldException(p);
                    }
                }
            } else {
                str = input.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, null);
                // Integer.MAX_VALUE has bit 0 set, so sequential decoding always marks signedOffer
                // as present, even when the decoded value is null.
                i = Integer.MAX_VALUE;
            }
            input.endStructure(serialDescriptor);
            return new OrderItemRequestDto(i, str);
        }

        @Override
        public void serialize(Encoder encoder, OrderItemRequestDto orderItemRequestDto) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(orderItemRequestDto, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            Intrinsics.checkNotNullParameter(orderItemRequestDto, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDescriptor, "serialDesc");
            // Skips the element when signedOffer is null, unless shouldEncodeElementDefault asks
            // for it.
            if (!Intrinsics.areEqual(orderItemRequestDto.signedOffer, null) || output.shouldEncodeElementDefault(serialDescriptor, 0)) {
                output.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, orderItemRequestDto.signedOffer);
            }
            output.endStructure(serialDescriptor);
        }
    }
}
