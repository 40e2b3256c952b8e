/*
 * Carries a period as two required strings, from and to, along with a kotlinx.serialization
 * serializer. Companion.serializer() returns the single $serializer, whose descriptor lists from
 * at index 0 and to at index 1, neither of them optional. Decoding reads each string by index,
 * sets one bit per element, and hands the mask to the constructor, which throws if either element
 * is missing. The strings are stored exactly as read; nothing here parses or checks their content.
 */
package de.talnolor.booking.service;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import kotlin.jvm.internal.DefaultConstructorMarker;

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
public final class InvoicePeriodDto {
    public static final Companion Companion = new Companion(null);
    public final String from;
    public final String to;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }

        public final KSerializer<InvoicePeriodDto> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer<InvoicePeriodDto> {
        private static final SerialDescriptor $$serialDesc;
        public static final $serializer INSTANCE;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // Two elements, and the order in which they are added fixes from as index 0 and to as
            // index 1.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.InvoicePeriodDto", serializer, 2);
            pluginGeneratedSerialDescriptor.addElement("from", false);
            pluginGeneratedSerialDescriptor.addElement("to", false);
            $$serialDesc = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // A single shared string serializer serves both elements.
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, stringSerializer};
        }

        @Override
        public final InvoicePeriodDto deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor);
            String toValue = null;
            int seen = 0;
            String fromValue = null;
            // Sequential input supplies from and then to directly, so no index loop is needed.
            if (input.decodeSequentially()) {
                fromValue = input.decodeStringElement(descriptor, 0);
                toValue = input.decodeStringElement(descriptor, 1);
                // Setting every bit makes the constructor's mask check pass.
                seen = Integer.MAX_VALUE;
            } else {
                boolean reading = true;
                while (reading) {
                    int index = input.decodeElementIndex(descriptor);
                    if (index == -1) {
                        reading = false;
                    } else if (index == 0) {
                        // decodeStringElement yields a non-null string, and a repeated key simply
                        // overwrites the earlier value.
                        fromValue = input.decodeStringElement(descriptor, 0);
                        seen |= 1;
                    } else {
                        if (index != 1) {
                            // An index other than 0 or 1 cannot belong to this descriptor.
                            throw new UnknownFieldException(index);
                        }
                        toValue = input.decodeStringElement(descriptor, 1);
                        seen |= 2;
                    }
                }
            }
            input.endStructure(descriptor);
            // Example: input with only from gives seen 1, and 1 & 3 is 1, not 3, so construction
            // fails with a missing-field error.
            return new InvoicePeriodDto(seen, fromValue, toValue);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }

        @Override
        public final void serialize(Encoder encoder, InvoicePeriodDto value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // Both elements are always written, from first, because neither field is treated as
            // optional.
            output.encodeStringElement(descriptor, 0, value.from);
            output.encodeStringElement(descriptor, 1, value.to);
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    // seen holds one bit per element that was decoded
    public InvoicePeriodDto(int seen, String fromValue, String toValue) {
        // Bit 1 (from) and bit 2 (to) must both be set; extra high bits, such as those from
        // sequential decoding, are masked off.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.from = fromValue;
        this.to = toValue;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InvoicePeriodDto)) {
            return false;
        }
        InvoicePeriodDto invoicePeriodDto = (InvoicePeriodDto) obj;
        return Intrinsics.areEqual(this.from, invoicePeriodDto.from) && Intrinsics.areEqual(this.to, invoicePeriodDto.to);
    }

    @Override
    public final int hashCode() {
        String fromValue = this.from;
        // Nulls count as 0; for example, a from hash of 3 and a to hash of 4 give 3 * 31 + 4 = 97.
        int result = (fromValue == null ? 0 : fromValue.hashCode()) * 31;
        String toValue = this.to;
        return result + (toValue != null ? toValue.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Produces InvoicePeriodDto(from=..., to=...).
        StringBuilder builder = new StringBuilder("InvoicePeriodDto(from=");
        builder.append(this.from);
        builder.append(", to=");
        return builder.append(this.to).append(")").toString();
    }
}
