package de.talnolor.booking.service;

import builder.StringBuilders;

import checks.Checks;

import errors.UnknownIndexException;

import helpers.SerializerHelpers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import marker.ConstructorMarker;

import serializers.PluginDescriptor;
import serializers.PluginSerializer;
import serializers.SerializerArrays;
import serializers.StringValueSerializer;

import structure.StructureDecoder;
import structure.StructureEncoder;

import text.StringJoins;

import validation.RequiredFields;

/**
 * The single field, signedOffer, is optional and becomes null when it is absent from the input.
 */
@Serializable
public final class OrderItemRequestDto {
    public static final Companion Companion = new Companion(null);
    public final String signedOffer;

    public OrderItemRequestDto() {
        this.signedOffer = null;
    }

    public OrderItemRequestDto(String str) {
        this.signedOffer = str;
    }

    // Used by the serializer; bit 0 of i marks whether signedOffer was present.
    public OrderItemRequestDto(int i, String str) {
        if ((i & 0) != 0) {
            RequiredFields.throwMissing(i, 0, OrderItemRequestDto.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // A mask of 1 keeps str. A mask without bit 1 leaves signedOffer null, even if str is not
        // null.
        if ((i & 1) != 0) {
            this.signedOffer = str;
        } else {
            this.signedOffer = null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof OrderItemRequestDto) && Checks.equal(this.signedOffer, ((OrderItemRequestDto) obj).signedOffer);
        }
        return true;
    }

    /**
     * A null offer hashes to 0, which matches equals treating two null offers as equal.
     */
    @Override
    public int hashCode() {
        String str = this.signedOffer;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.start("OrderItemRequestDto(signedOffer=");
        return StringJoins.finish(builder, this.signedOffer, ")");
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(ConstructorMarker marker) {
        }

        public final KSerializer<OrderItemRequestDto> serializer() {
            return OrderItemRequestDto.$serializer.INSTANCE;
        }
    }

    public static final class $serializer implements PluginSerializer<OrderItemRequestDto> {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // There is one optional element at index 0. That position is tied to bit 1 in
            // deserialize and to index 0 in serialize.
            PluginDescriptor pluginDescriptor = new PluginDescriptor("de.talnolor.booking.service.OrderItemRequestDto", INSTANCE, 1);
            pluginDescriptor.addElement("signedOffer", true);
            descriptor = pluginDescriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return SerializerArrays.EMPTY;
        }

        private $serializer() {
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            return new KSerializer[]{SerializerHelpers.nullable(StringValueSerializer.INSTANCE)};
        }

        @Override
        public OrderItemRequestDto deserialize(Decoder decoder) {
            String str;
            int i;
            Checks.notNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            StructureDecoder input = decoder.beginStructure(serialDescriptor);
            // The loop runs until the decoder reports -1. Any index other than 0 throws, and a
            // repeated signedOffer keeps the last decoded value.
            if (!input.decodeSequentially()) {
                str = null;
                boolean z = true;
                i = 0;
                while (z) {
                    int p = input.decodeElementIndex(serialDescriptor);
                    if (p == -1) {
                        z = false;
                    } else if (p == 0) {
                        str = input.decodeNullableElement(serialDescriptor, 0, StringValueSerializer.INSTANCE, str);
                        i |= 1;
                    } else {
                        throw new UnknownIndexException(p);
                    }
                }
            } else {
                str = input.decodeNullableElement(serialDescriptor, 0, StringValueSerializer.INSTANCE, null);
                // Integer.MAX_VALUE marks the field as present, so a null read here is stored as
                // null.
                i = Integer.MAX_VALUE;
            }
            input.end(serialDescriptor);
            return new OrderItemRequestDto(i, str);
        }

        @Override
        public void serialize(Encoder encoder, OrderItemRequestDto orderItemRequestDto) {
            Checks.notNullParameter(encoder, "encoder");
            Checks.notNullParameter(orderItemRequestDto, "value");
            SerialDescriptor serialDescriptor = descriptor;
            StructureEncoder output = encoder.beginStructure(serialDescriptor);
            Checks.notNullParameter(orderItemRequestDto, "self");
            Checks.notNullParameter(output, "output");
            Checks.notNullParameter(serialDescriptor, "serialDesc");
            // Null is the default, so it is omitted unless the encoder asks for defaults, and it
            // decodes back to null.
            if (!Checks.equal(orderItemRequestDto.signedOffer, null) || output.shouldEncodeDefault(serialDescriptor, 0)) {
                output.encodeNullableElement(serialDescriptor, 0, StringValueSerializer.INSTANCE, orderItemRequestDto.signedOffer);
            }
            output.end(serialDescriptor);
        }
    }
}
