/*
 * Represents an order request made of an optional device id and a required list of order items,
 * each an OrderItemRequestDto, with value equality and a kotlinx.serialization serializer. The
 * nested $serializer declares deviceId optional and orderItems required. Decoding builds a
 * presence mask, and the mask constructor throws a missing-field exception when the orderItems bit
 * is clear. Encoding writes deviceId only when it is non-null or defaults are requested, but
 * always writes orderItems, passing each element to OrderItemRequestDto's serializer through an
 * ArrayListSerializer.
 */
package de.talnolor.booking.service;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class OrderRequest {
    public static final Companion Companion = new Companion(null);
    public final String deviceId;
    public final List<OrderItemRequestDto> orderItems;

    // The device id is always left unset here.
    public OrderRequest(String s, List orderItems, int i) {
        this.deviceId = null;
        // The caller's list is kept by reference, so later changes to that list show through this
        // object.
        this.orderItems = orderItems;
    }

    // Used by the serializer; bit 1 of i (orderItems) is required.
    public OrderRequest(int i, String str, List<OrderItemRequestDto> list) {
        // orderItems owns bit value 2 of the mask. For example, i = 3 has both fields and passes.
        // i = 1 carries deviceId only, so i & 2 is 0, which differs from 2, and the missing-field
        // exception is raised with that mask.
        if (2 != (i & 2)) {
            PluginExceptionsKt.throwMissingFieldException(i, 2, OrderRequest.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        if ((i & 1) != 0) {
            this.deviceId = str;
        } else {
            this.deviceId = null;
        }
        // This line runs only when bit 2 was set, so on the decoding path the list was read from
        // input.
        this.orderItems = list;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OrderRequest) {
                OrderRequest orderRequest = (OrderRequest) obj;
                // Two requests are equal when their device ids match, counting two nulls as equal,
                // and their lists are equal element by element through List.equals.
                if (Intrinsics.areEqual(this.deviceId, orderRequest.deviceId) && Intrinsics.areEqual(this.orderItems, orderRequest.orderItems)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines deviceId times 31 with the list's hash, using 0 for either part when it is
        // null. For example, with deviceId null the result is just orderItems.hashCode().
        String str = this.deviceId;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        List<OrderItemRequestDto> list = this.orderItems;
        if (list != null) {
            i = list.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("OrderRequest(deviceId=");
        builder.append(this.deviceId);
        builder.append(", orderItems=");
        return builder.append(this.orderItems).append(")").toString();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }

        public final KSerializer<OrderRequest> serializer() {
            return OrderRequest.$serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer<OrderRequest> {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.OrderRequest", INSTANCE, 2);
            pluginDescriptor.addElement("deviceId", true);
            // false marks orderItems as required, which matches the bit-2 check in the mask
            // constructor.
            pluginDescriptor.addElement("orderItems", false);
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
            // Gives one serializer per element in index order: a nullable string for deviceId and
            // a list serializer that wraps OrderItemRequestDto's serializer for orderItems.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), new ArrayListSerializer<>(OrderItemRequestDto.$serializer.INSTANCE)};
        }

        @Override
        public OrderRequest deserialize(Decoder decoder) {
            String str = null;
            List list;
            int i;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor2);
            // The loop reads elements in whatever order the decoder reports them. Index 0 sets bit
            // 1 and index 1 sets bit 2, and any other index raises UnknownFieldException. If
            // orderItems never appears, bit 2 stays clear and construction fails.
            if (!input.decodeSequentially()) {
                list = null;
                i = 0;
                while (true) {
                    int p = input.decodeElementIndex(descriptor2);
                    if (p == -1) {
                        break;
                    }
                    if (p == 0) {
                        str = input.decodeNullableSerializableElement(descriptor2, 0, StringSerializer.INSTANCE, str);
                        i |= 1;
                    } else if (p == 1) {
                        // A new ArrayListSerializer is built for each read, and the current list
                        // is passed as the old value when the element repeats.
                        list = input.decodeSerializableElement(descriptor2, 1, new ArrayListSerializer<>(OrderItemRequestDto.$serializer.INSTANCE), list);
                        i |= 2;
                    } else {
                        throw new UnknownFieldException(p);
                    }
                }
            } else {
                str = input.decodeNullableSerializableElement(descriptor2, 0, StringSerializer.INSTANCE, null);
                list = input.decodeSerializableElement(descriptor2, 1, new ArrayListSerializer<>(OrderItemRequestDto.$serializer.INSTANCE), null);
                // Integer.MAX_VALUE sets bit 2, so the required check in the constructor passes on
                // the sequential path.
                i = Integer.MAX_VALUE;
            }
            input.endStructure(descriptor2);
            return new OrderRequest(i, str, list);
        }

        @Override
        public void serialize(Encoder encoder, OrderRequest orderRequest) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(orderRequest, "value");
            SerialDescriptor descriptor2 = descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor2);
            Intrinsics.checkNotNullParameter(orderRequest, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(descriptor2, "serialDesc");
            if (!Intrinsics.areEqual(orderRequest.deviceId, null) || output.shouldEncodeElementDefault(descriptor2, 0)) {
                output.encodeNullableSerializableElement(descriptor2, 0, StringSerializer.INSTANCE, orderRequest.deviceId);
            }
            // orderItems is written without a default check, because a required element has no
            // default to leave out.
            output.encodeSerializableElement(descriptor2, 1, new ArrayListSerializer<>(OrderItemRequestDto.$serializer.INSTANCE), orderRequest.orderItems);
            output.endStructure(descriptor2);
        }
    }
}
