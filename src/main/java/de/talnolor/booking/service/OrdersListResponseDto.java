/*
 * Carries one page of order results, a page description plus the list of orders on it, and
 * converts it to and from any kotlinx.serialization format. Reading and writing go through the
 * nested $serializer, reached via Companion.serializer(), which walks the two elements in
 * descriptor order: page at index 0, items at index 1. Decoding records each element it sees as a
 * bit in a mask and hands that mask to the constructor, which rejects the result unless both bits
 * are set. equals, hashCode and toString compare, hash and print both fields.
 */
package de.talnolor.booking.service;

import ellazo.OrderResponseDto;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class OrdersListResponseDto {
    /**
     * Single shared entry point that callers use to obtain the serializer for this type.
     */
    public static final Companion Companion = new Companion(null);
    public final PageResponseDto page;
    public final List<OrderResponseDto> items;

    /**
     * Stateless serializer kept as one shared INSTANCE; its element indices must stay in line with
     * the descriptor built in the static block.
     */
    public static final class $serializer implements GeneratedSerializer<OrdersListResponseDto> {
        public static final $serializer INSTANCE;
        /**
         * Descriptor shared by serialize, deserialize and the constructor's missing-field report.
         */
        private static final SerialDescriptor $$serialDesc;

        private $serializer() {
        }

        @Override
        public final void serialize(Encoder encoder, OrdersListResponseDto ordersListResponseDto) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(ordersListResponseDto, "value");
            SerialDescriptor descriptor = getDescriptor();
            // Every element write below goes through this composite encoder, and endStructure must
            // close it after the last element.
            CompositeEncoder output = encoder.beginStructure(descriptor);
            Intrinsics.checkNotNullParameter(ordersListResponseDto, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(descriptor, "serialDesc");
            output.encodeSerializableElement(descriptor, 0, PageResponseDto.$serializer.INSTANCE, ordersListResponseDto.page);
            // A new list serializer wrapping the order serializer is built on each call; items are
            // written as a list at element index 1.
            output.encodeSerializableElement(descriptor, 1, new ArrayListSerializer<>(OrderResponseDto.Companion.serializer()), ordersListResponseDto.items);
            output.endStructure(descriptor);
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // The order of this array matches the element indices, page first and items second.
            return new KSerializer[]{PageResponseDto.$serializer.INSTANCE, new ArrayListSerializer<>(OrderResponseDto.Companion.serializer())};
        }

        @Override
        public final OrdersListResponseDto deserialize(Decoder decoder) {
            List<OrderResponseDto> items;
            PageResponseDto page;
            int mask;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor);
            // When the decoder promises elements in declaration order, both are read directly
            // without looking up indices.
            if (input.decodeSequentially()) {
                page = input.decodeSerializableElement(descriptor, 0, PageResponseDto.$serializer.INSTANCE, null);
                items = (List) input.decodeSerializableElement(descriptor, 1, new ArrayListSerializer(OrderResponseDto.Companion.serializer()), null);
                // All bits are set, so the constructor's required-field check passes on this path.
                mask = Integer.MAX_VALUE;
            } else {
                List<OrderResponseDto> readItems = null;
                page = null;
                int readMask = 0;
                while (true) {
                    // A return of -1 means the input has no more elements; any other index names
                    // the element to read next.
                    int index = input.decodeElementIndex(descriptor);
                    if (index == -1) {
                        break;
                    } else if (index != 0) {
                        if (index == 1) {
                            // The list read so far is passed as the previous value, so a repeated
                            // items key hands the decoder the earlier result.
                            readItems = input.decodeSerializableElement(descriptor, 1, new ArrayListSerializer(OrderResponseDto.Companion.serializer()), readItems);
                            readMask |= 2;
                        } else {
                            // Any index other than 0 or 1 is outside this descriptor and aborts
                            // decoding.
                            throw new UnknownFieldException(index);
                        }
                    } else {
                        page = input.decodeSerializableElement(descriptor, 0, PageResponseDto.$serializer.INSTANCE, page);
                        readMask |= 1;
                    }
                }
                items = readItems;
                mask = readMask;
            }
            input.endStructure(descriptor);
            // The mask goes along with the values so the constructor can tell a missing element
            // from one that was read.
            return new OrdersListResponseDto(mask, page, items);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // Two elements, and both are registered as not optional, which is why the constructor
            // demands both mask bits.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.OrdersListResponseDto", serializer, 2);
            serialDescriptor.addElement("page", false);
            serialDescriptor.addElement("items", false);
            $$serialDesc = serialDescriptor;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final KSerializer<OrdersListResponseDto> serializer() {
            return OrdersListResponseDto.$serializer.INSTANCE;
        }
    }

    /**
     * Mask bit 1 means page was read and bit 2 means items was read; for example a mask of 1 gives
     * 1 & 3 = 1, which is not 3, so construction fails naming the missing items element.
     */
    public OrdersListResponseDto(int mask, PageResponseDto page, List<OrderResponseDto> items) {
        // Both fields are required; each set bit marks a field that was read.
        if (3 != (mask & 3)) {
            PluginExceptionsKt.throwMissingFieldException(mask, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.page = page;
        this.items = items;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OrdersListResponseDto) {
                OrdersListResponseDto ordersListResponseDto = (OrdersListResponseDto) obj;
                // Field-by-field comparison; areEqual treats two nulls as equal.
                return Intrinsics.areEqual(this.page, ordersListResponseDto.page) && Intrinsics.areEqual(this.items, ordersListResponseDto.items);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        PageResponseDto page = this.page;
        int itemsHash = 0;
        // Page hash times 31 plus the list hash, a null counting as 0; for example page hash 5 and
        // items hash 7 give 5 * 31 + 7 = 162.
        int pageHash = (page != null ? page.hashCode() : 0) * 31;
        List<OrderResponseDto> items = this.items;
        if (items != null) {
            itemsHash = items.hashCode();
        }
        return pageHash + itemsHash;
    }

    @Override
    public String toString() {
        // Produces text such as OrdersListResponseDto(page=..., items=[...]), using the list's own
        // toString for items.
        StringBuilder builder = new StringBuilder("OrdersListResponseDto(page=");
        builder.append(this.page);
        builder.append(", items=");
        return builder.append(this.items).append(")").toString();
    }
}
