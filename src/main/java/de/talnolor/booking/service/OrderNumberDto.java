/*
 * Carries a single optional order number string, with value equality and a kotlinx.serialization
 * serializer. The nested $serializer holds a one-element descriptor named orderNumber. deserialize
 * collects the value and a presence mask and passes both to the mask constructor. serialize writes
 * the element only when it is non-null or when the format asks for defaults. A missing orderNumber
 * and a null one both end up as a null field.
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
public final class OrderNumberDto {
    public static final Companion Companion = new Companion(null);
    public final String orderNumber;

    /**
     * Leaves orderNumber null, which is the same result as decoding input that lacks the element.
     */
    public OrderNumberDto() {
        this.orderNumber = null;
    }

    // Used by the serializer; bit 0 of i marks whether orderNumber was present.
    public OrderNumberDto(int i, String str) {
        if ((i & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(i, 0, OrderNumberDto.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // For example, i = 0 from an empty structure stores null, while i = 1 stores str as
        // decoded, which may itself be null.
        if ((i & 1) != 0) {
            this.orderNumber = str;
        } else {
            this.orderNumber = null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // Equality depends only on orderNumber, and two null values count as equal.
            return (obj instanceof OrderNumberDto) && Intrinsics.areEqual(this.orderNumber, ((OrderNumberDto) obj).orderNumber);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null orderNumber hashes to 0, which stays consistent with equals treating two null
        // instances as equal.
        String str = this.orderNumber;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("OrderNumberDto(orderNumber=");
        return builder.append(this.orderNumber).append(")").toString();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }

        public final KSerializer<OrderNumberDto> serializer() {
            return OrderNumberDto.$serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer<OrderNumberDto> {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.OrderNumberDto", INSTANCE, 1);
            // The element is marked optional, so input without orderNumber still decodes instead
            // of failing.
            pluginDescriptor.addElement("orderNumber", true);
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
        public OrderNumberDto deserialize(Decoder decoder) {
            String str;
            int i;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            // In the loop, -1 ends the structure. Index 0 reads the value, passing the previous
            // one as the old value, and sets bit 0. Any other index raises UnknownFieldException.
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
                // The sequential path reads the single element directly. Integer.MAX_VALUE sets
                // bit 0, so the field counts as present whatever value was read.
                i = Integer.MAX_VALUE;
            }
            input.endStructure(serialDescriptor);
            return new OrderNumberDto(i, str);
        }

        @Override
        public void serialize(Encoder encoder, OrderNumberDto orderNumberDto) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(orderNumberDto, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            Intrinsics.checkNotNullParameter(orderNumberDto, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDescriptor, "serialDesc");
            // When orderNumber is null and defaults are not requested, nothing is written, and
            // decoding that output gives back a null orderNumber.
            if (!Intrinsics.areEqual(orderNumberDto.orderNumber, null) || output.shouldEncodeElementDefault(serialDescriptor, 0)) {
                output.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, orderNumberDto.orderNumber);
            }
            output.endStructure(serialDescriptor);
        }
    }
}
