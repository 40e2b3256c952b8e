/*
 * Holds five optional string attributes of an offer parameter (key, name, description, type,
 * default value) and converts them to and from a kotlinx.serialization format. The nested
 * $serializer builds one shared descriptor that lists the five elements in a fixed order. Both
 * deserialize and serialize address the fields by that index, from 0 for key through 4 for
 * defaultValue. Decoding collects the values plus a presence bitmask and hands both to the mask
 * constructor, which stores null for each absent field. Encoding skips null fields unless the
 * format asks for defaults, so a null field and an absent field come back as the same object.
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
public final class OrderItemOfferParameterDto {
    public static final Companion Companion = new Companion(null);
    public final String key;
    public final String name;
    public final String description;
    public final String type;
    public final String defaultValue;

    /**
     * Every field starts null, which matches what the mask constructor stores for a field whose
     * bit is clear.
     */
    public OrderItemOfferParameterDto() {
        this.key = null;
        this.name = null;
        this.description = null;
        this.type = null;
        this.defaultValue = null;
    }

    // Used by the serializer; each bit of i marks a field that was present.
    public OrderItemOfferParameterDto(int i, String str, String str2, String str3, String str4, String str5) {
        if ((i & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(i, 0, OrderItemOfferParameterDto.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // Bit positions follow the descriptor order: 1 is key, 2 is name, 4 is description, 8 is
        // type and 16 is defaultValue. For example, i = 5 (binary 101) sets key and description
        // and leaves the other three null.
        if ((i & 1) != 0) {
            this.key = str;
        } else {
            this.key = null;
        }
        if ((i & 2) != 0) {
            this.name = str2;
        } else {
            this.name = null;
        }
        if ((i & 4) != 0) {
            this.description = str3;
        } else {
            this.description = null;
        }
        if ((i & 8) != 0) {
            this.type = str4;
        } else {
            this.type = null;
        }
        if ((i & 16) != 0) {
            this.defaultValue = str5;
        } else {
            this.defaultValue = null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OrderItemOfferParameterDto) {
                OrderItemOfferParameterDto orderItemOfferParameterDto = (OrderItemOfferParameterDto) obj;
                // Intrinsics.areEqual counts two nulls as equal, so two instances with all fields
                // null compare equal, and the fields are compared in declaration order.
                if (Intrinsics.areEqual(this.key, orderItemOfferParameterDto.key) && Intrinsics.areEqual(this.name, orderItemOfferParameterDto.name) && Intrinsics.areEqual(this.description, orderItemOfferParameterDto.description) && Intrinsics.areEqual(this.type, orderItemOfferParameterDto.type) && Intrinsics.areEqual(this.defaultValue, orderItemOfferParameterDto.defaultValue)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the five fields in declaration order with the multiply-by-31 scheme and uses 0 for
        // a null field. For example, with only defaultValue set, every earlier term is 0 and the
        // result is just defaultValue.hashCode().
        String str = this.key;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.name;
        int i2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.description;
        int hashCode2 = (i2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.type;
        int hashCode3 = (hashCode2 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.defaultValue;
        if (str5 != null) {
            i = str5.hashCode();
        }
        return hashCode3 + i;
    }

    @Override
    public String toString() {
        // StringBuilder appends a null field as the text null, so unset fields still appear in the
        // output.
        StringBuilder builder = new StringBuilder("OrderItemOfferParameterDto(key=");
        builder.append(this.key);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", description=");
        builder.append(this.description);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", defaultValue=");
        return builder.append(this.defaultValue).append(")").toString();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Returns the single shared $serializer instance, so callers get the same descriptor that
         * the class uses internally.
         */
        public final KSerializer<OrderItemOfferParameterDto> serializer() {
            return OrderItemOfferParameterDto.$serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer<OrderItemOfferParameterDto> {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // The second argument of addElement marks an element optional, and all five are
            // optional here, so input may leave out any of them. The order of these calls fixes
            // the indices 0 to 4 that deserialize and serialize rely on, so reordering them would
            // shift every field.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.OrderItemOfferParameterDto", INSTANCE, 5);
            pluginDescriptor.addElement("key", true);
            pluginDescriptor.addElement("name", true);
            pluginDescriptor.addElement("description", true);
            pluginDescriptor.addElement("type", true);
            pluginDescriptor.addElement("defaultValue", true);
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
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Gives one nullable string serializer per element, in descriptor order, so an
            // explicit null value is accepted for each field.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public OrderItemOfferParameterDto deserialize(Decoder decoder) {
            String key = null;
            String name;
            String description;
            String type;
            String defaultValue;
            int i;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor2);
            // A decoder that reports false here is read in the loop. The loop asks for the next
            // index until -1 marks the end of the structure and sets that index's bit in the mask.
            // A repeated index passes the earlier value in as the old value and sets the same bit
            // again. An index outside 0 to 4 raises UnknownFieldException.
            if (!input.decodeSequentially()) {
                name = null;
                description = null;
                type = null;
                defaultValue = null;
                i = 0;
                while (true) {
                    int p = input.decodeElementIndex(descriptor2);
                    if (p == -1) {
                        break;
                    }
                    if (p == 0) {
                        key = input.decodeNullableSerializableElement(descriptor2, 0, StringSerializer.INSTANCE, key);
                        i |= 1;
                    } else if (p == 1) {
                        name = input.decodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, name);
                        i |= 2;
                    } else if (p == 2) {
                        description = input.decodeNullableSerializableElement(descriptor2, 2, StringSerializer.INSTANCE, description);
                        i |= 4;
                    } else if (p == 3) {
                        type = input.decodeNullableSerializableElement(descriptor2, 3, StringSerializer.INSTANCE, type);
                        i |= 8;
                    } else if (p == 4) {
                        defaultValue = input.decodeNullableSerializableElement(descriptor2, 4, StringSerializer.INSTANCE, defaultValue);
                        i |= 16;
                    } else {
                        throw new UnknownFieldException(p);
                    }
                }
            } else {
                // In sequential mode all five elements are read in index order. The mask becomes
                // Integer.MAX_VALUE, whose low bits are all 1, so the constructor treats every
                // field as present even when its decoded value is null.
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                key = input.decodeNullableSerializableElement(descriptor2, 0, stringSerializer, null);
                name = input.decodeNullableSerializableElement(descriptor2, 1, stringSerializer, null);
                description = input.decodeNullableSerializableElement(descriptor2, 2, stringSerializer, null);
                type = input.decodeNullableSerializableElement(descriptor2, 3, stringSerializer, null);
                defaultValue = input.decodeNullableSerializableElement(descriptor2, 4, stringSerializer, null);
                i = Integer.MAX_VALUE;
            }
            // endStructure must come after the last element is read, so the decoder closes the
            // structure before the object is built from the collected values.
            input.endStructure(descriptor2);
            return new OrderItemOfferParameterDto(i, key, name, description, type, defaultValue);
        }

        @Override
        public void serialize(Encoder encoder, OrderItemOfferParameterDto orderItemOfferParameterDto) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(orderItemOfferParameterDto, "value");
            SerialDescriptor descriptor2 = descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor2);
            Intrinsics.checkNotNullParameter(orderItemOfferParameterDto, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(descriptor2, "serialDesc");
            // A null field is written only when shouldEncodeElementDefault returns true for its
            // index. Otherwise it is left out, and on decoding its clear mask bit turns it back
            // into null.
            if (!Intrinsics.areEqual(orderItemOfferParameterDto.key, null) || output.shouldEncodeElementDefault(descriptor2, 0)) {
                output.encodeNullableSerializableElement(descriptor2, 0, StringSerializer.INSTANCE, orderItemOfferParameterDto.key);
            }
            if (!Intrinsics.areEqual(orderItemOfferParameterDto.name, null) || output.shouldEncodeElementDefault(descriptor2, 1)) {
                output.encodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, orderItemOfferParameterDto.name);
            }
            if (!Intrinsics.areEqual(orderItemOfferParameterDto.description, null) || output.shouldEncodeElementDefault(descriptor2, 2)) {
                output.encodeNullableSerializableElement(descriptor2, 2, StringSerializer.INSTANCE, orderItemOfferParameterDto.description);
            }
            if (!Intrinsics.areEqual(orderItemOfferParameterDto.type, null) || output.shouldEncodeElementDefault(descriptor2, 3)) {
                output.encodeNullableSerializableElement(descriptor2, 3, StringSerializer.INSTANCE, orderItemOfferParameterDto.type);
            }
            if (!Intrinsics.areEqual(orderItemOfferParameterDto.defaultValue, null) || output.shouldEncodeElementDefault(descriptor2, 4)) {
                output.encodeNullableSerializableElement(descriptor2, 4, StringSerializer.INSTANCE, orderItemOfferParameterDto.defaultValue);
            }
            output.endStructure(descriptor2);
        }
    }
}
