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
 * The only field, orderNumber, is optional. Input without it yields an object whose orderNumber is
 * null.
 */
@Serializable
public final class OrderNumberDto {
    public static final Companion Companion = new Companion(null);
    public final String orderNumber;

    public OrderNumberDto() {
        this.orderNumber = null;
    }

    // Used by the serializer; bit 0 of i marks whether orderNumber was present.
    public OrderNumberDto(int i, String str) {
        if ((i & 0) != 0) {
            RequiredFields.throwMissing(i, 0, OrderNumberDto.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // Bit 1 is the presence flag for index 0. Without it, str is ignored and the field stays
        // null.
        if ((i & 1) != 0) {
            this.orderNumber = str;
        } else {
            this.orderNumber = null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof OrderNumberDto) && Checks.equal(this.orderNumber, ((OrderNumberDto) obj).orderNumber);
        }
        return true;
    }

    /**
     * This is consistent with equals: a null orderNumber gives 0, and otherwise the string's own
     * hash is used.
     */
    @Override
    public int hashCode() {
        String str = this.orderNumber;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.start("OrderNumberDto(orderNumber=");
        return StringJoins.finish(builder, this.orderNumber, ")");
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(ConstructorMarker marker) {
        }

        public final KSerializer<OrderNumberDto> serializer() {
            return OrderNumberDto.$serializer.INSTANCE;
        }
    }

    public static final class $serializer implements PluginSerializer<OrderNumberDto> {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // There is a single optional element. Its index 0 must stay in line with the bit and
            // the index used in deserialize and serialize.
            PluginDescriptor pluginDescriptor = new PluginDescriptor("de.talnolor.booking.service.OrderNumberDto", INSTANCE, 1);
            pluginDescriptor.addElement("orderNumber", true);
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
        public OrderNumberDto deserialize(Decoder decoder) {
            String str;
            int i;
            Checks.notNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            StructureDecoder input = decoder.beginStructure(serialDescriptor);
            // Decoding reads indices until -1. An unexpected index throws, and a duplicated
            // orderNumber keeps the value from the last decode.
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
                // Every bit is set, so the sequentially read value is taken as present, even when
                // it is null.
                i = Integer.MAX_VALUE;
            }
            input.end(serialDescriptor);
            return new OrderNumberDto(i, str);
        }

        @Override
        public void serialize(Encoder encoder, OrderNumberDto orderNumberDto) {
            Checks.notNullParameter(encoder, "encoder");
            Checks.notNullParameter(orderNumberDto, "value");
            SerialDescriptor serialDescriptor = descriptor;
            StructureEncoder output = encoder.beginStructure(serialDescriptor);
            Checks.notNullParameter(orderNumberDto, "self");
            Checks.notNullParameter(output, "output");
            Checks.notNullParameter(serialDescriptor, "serialDesc");
            // A null orderNumber is skipped unless the encoder asks for defaults, so the output
            // may be an empty structure.
            if (!Checks.equal(orderNumberDto.orderNumber, null) || output.shouldEncodeDefault(serialDescriptor, 0)) {
                output.encodeNullableElement(serialDescriptor, 0, StringValueSerializer.INSTANCE, orderNumberDto.orderNumber);
            }
            output.end(serialDescriptor);
        }
    }
}
