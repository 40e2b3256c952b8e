/*
 * Holds one page of invoice group payment overview items together with a page descriptor, and
 * carries its own kotlinx.serialization serializer. Companion.serializer() hands out the single
 * $serializer instance. Its descriptor lists page as element 0 and items as element 1, and both
 * are required. Decoding reads the elements into locals, records each one in a bit mask, and
 * passes that mask to the constructor, which throws a missing-field error unless both bits are
 * set. Encoding writes page and then items, in descriptor order, and equals, hashCode and toString
 * use both fields.
 */
package de.talnolor.booking.service;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

@kotlinx.serialization.Serializable
public final class InvoiceGroupPaymentOverviewResponse {
    public static final Companion Companion = new Companion(null);
    /**
     * Element 1 in the serial descriptor, even though it is declared first here.
     */
    public final List<InvoiceGroupPaymentOverviewDto> items;
    /**
     * Element 0 in the serial descriptor, so it is read and written before items.
     */
    public final PageResponseDto page;

    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker parameter only tells this constructor apart from the no-argument one; it is
         * ignored, and the static field passes null.
         */
        public Companion(DefaultConstructorMarker marker) {
        }

        public final KSerializer<InvoiceGroupPaymentOverviewResponse> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer<InvoiceGroupPaymentOverviewResponse> {
        private static final SerialDescriptor $$serialDesc;
        /**
         * Single serializer instance, assigned in the static block before the descriptor is built
         * so that the descriptor can refer to it.
         */
        public static final $serializer INSTANCE;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // The element count 2 must match the addElement calls below, and the order of those
            // calls fixes the indices that deserialize and serialize use.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.InvoiceGroupPaymentOverviewResponse", serializer, 2);
            // false marks page as required, so input without it leaves its bit unset and the
            // constructor rejects it.
            pluginGeneratedSerialDescriptor.addElement("page", false);
            pluginGeneratedSerialDescriptor.addElement("items", false);
            $$serialDesc = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // Order matches the descriptor indices: the page serializer is at 0 and the
            // list-of-items serializer is at 1.
            return new KSerializer[]{PageResponseDto.$serializer.INSTANCE, new ArrayListSerializer<>(InvoiceGroupPaymentOverviewDto.Companion.serializer())};
        }

        @Override
        public final InvoiceGroupPaymentOverviewResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor);
            int seen = 0;
            PageResponseDto page = null;
            List<InvoiceGroupPaymentOverviewDto> items = null;
            // When the decoder reports sequential input, both elements are read by index in order,
            // with no key lookup.
            if (input.decodeSequentially()) {
                page = input.decodeSerializableElement(descriptor, 0, PageResponseDto.$serializer.INSTANCE, null);
                items = (List) input.decodeSerializableElement(descriptor, 1, new ArrayListSerializer(InvoiceGroupPaymentOverviewDto.Companion.serializer()), null);
                // Setting every bit guarantees that the constructor's check for mask 3 passes.
                seen = Integer.MAX_VALUE;
            } else {
                boolean reading = true;
                while (reading) {
                    // -1 marks the end of the structure; any other value is a descriptor index.
                    int index = input.decodeElementIndex(descriptor);
                    if (index == -1) {
                        reading = false;
                    } else if (index == 0) {
                        // The page read so far is passed as the previous value, so a repeated key
                        // is decoded against what was already read.
                        page = input.decodeSerializableElement(descriptor, 0, PageResponseDto.$serializer.INSTANCE, page);
                        seen |= 1;
                    } else {
                        if (index != 1) {
                            // Any index other than -1, 0 or 1 falls outside this two-element
                            // descriptor.
                            throw new UnknownFieldException(index);
                        }
                        items = (List) input.decodeSerializableElement(descriptor, 1, new ArrayListSerializer(InvoiceGroupPaymentOverviewDto.Companion.serializer()), items);
                        seen |= 2;
                    }
                }
            }
            // endStructure closes what beginStructure opened, and it must run before the object is
            // built.
            input.endStructure(descriptor);
            // Example: input with only a page key leaves seen at 1, and since 1 & 3 is 1, not 3,
            // the constructor raises a missing-field error for items.
            return new InvoiceGroupPaymentOverviewResponse(seen, page, items);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }

        @Override
        public final void serialize(Encoder encoder, InvoiceGroupPaymentOverviewResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            output.encodeSerializableElement(descriptor, 0, PageResponseDto.$serializer.INSTANCE, value.page);
            // A new ArrayListSerializer wraps the item serializer on each call, and items is
            // written after page, following descriptor order.
            output.encodeSerializableElement(descriptor, 1, new ArrayListSerializer<>(InvoiceGroupPaymentOverviewDto.Companion.serializer()), value.items);
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    // seen holds one bit per element that was decoded
    public InvoiceGroupPaymentOverviewResponse(int seen, PageResponseDto pageResponseDto, List list) {
        // Mask 3 covers bit 1 for page and bit 2 for items; if either bit is unset, the
        // constructor throws instead of storing the fields.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.page = pageResponseDto;
        this.items = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InvoiceGroupPaymentOverviewResponse)) {
            return false;
        }
        InvoiceGroupPaymentOverviewResponse invoiceGroupPaymentOverviewResponse = (InvoiceGroupPaymentOverviewResponse) obj;
        return Intrinsics.areEqual(this.page, invoiceGroupPaymentOverviewResponse.page) && Intrinsics.areEqual(this.items, invoiceGroupPaymentOverviewResponse.items);
    }

    @Override
    public final int hashCode() {
        PageResponseDto pageResponseDto = this.page;
        // Nulls count as 0 in a 31-multiplier combination; for example, a page hash of 2 and an
        // items hash of 5 give 2 * 31 + 5 = 67.
        int result = (pageResponseDto == null ? 0 : pageResponseDto.hashCode()) * 31;
        List<InvoiceGroupPaymentOverviewDto> list = this.items;
        return result + (list != null ? list.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Renders as InvoiceGroupPaymentOverviewResponse(page=..., items=...), with a null field
        // printed as null.
        return new StringBuilder("InvoiceGroupPaymentOverviewResponse(page=")
                .append(this.page)
                .append(", items=").append(this.items).append(")").toString();
    }
}
