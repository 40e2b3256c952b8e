/*
 * Wraps an optional invoice download URL and gives it a kotlinx.serialization serializer. The
 * descriptor has a single optional element, invoiceDownloadUrl, so decoding accepts input without
 * it, and the constructor then stores null. Encoding leaves the element out when the URL is null,
 * unless the encoder asks for default values to be written. The no-argument constructor produces
 * the same null state that a missing key does.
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

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

@kotlinx.serialization.Serializable
public final class InvoicePdfResponseDto {
    public static final Companion Companion = new Companion(null);
    /**
     * Null when the key was absent from the input or when the object was built with the
     * no-argument constructor.
     */
    public final String invoiceDownloadUrl;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }

        public final KSerializer<InvoicePdfResponseDto> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer<InvoicePdfResponseDto> {
        private static final SerialDescriptor $$serialDesc;
        public static final $serializer INSTANCE;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.InvoicePdfResponseDto", serializer, 1);
            // true marks the element as optional, which is why the constructor never demands its
            // bit.
            pluginGeneratedSerialDescriptor.addElement("invoiceDownloadUrl", true);
            $$serialDesc = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // Wrapped as nullable because the element may carry an explicit null as well as a
            // string.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
        }

        @Override
        public final InvoicePdfResponseDto deserialize(Decoder decoder) {
            int seen;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor);
            // A sequential decoder delivers the single element directly at index 0, so no index
            // loop is needed.
            boolean sequential = input.decodeSequentially();
            String url = null;
            if (sequential) {
                // Setting every bit makes the constructor keep the decoded value, even when that
                // value is null.
                seen = Integer.MAX_VALUE;
                url = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, null);
            } else {
                boolean reading = true;
                seen = 0;
                while (reading) {
                    int index = input.decodeElementIndex(descriptor);
                    if (index == -1) {
                        reading = false;
                    } else {
                        if (index != 0) {
                            throw new UnknownFieldException(index);
                        }
                        // An explicit null in the input yields null here but still marks the
                        // element as seen.
                        url = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, url);
                        // A plain assignment is enough because bit 1 is the only bit this type
                        // uses.
                        seen = 1;
                    }
                }
            }
            input.endStructure(descriptor);
            // Example: empty input leaves seen at 0 and url at null, which gives an object with a
            // null URL.
            return new InvoicePdfResponseDto(seen, url);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }

        @Override
        public final void serialize(Encoder encoder, InvoicePdfResponseDto value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // A null URL is skipped so that the output matches the default; a non-null URL is
            // always written.
            if (value.invoiceDownloadUrl != null || output.shouldEncodeElementDefault(descriptor, 0)) {
                output.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, value.invoiceDownloadUrl);
            }
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public InvoicePdfResponseDto() {
        this.invoiceDownloadUrl = null;
    }

    // seen holds one bit per element that was decoded
    public InvoicePdfResponseDto(int seen, String url) {
        if ((seen & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seen, 0, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // An unset bit 1 means the key was absent, so the default null is stored instead of the
        // argument.
        if ((seen & 1) == 0) {
            this.invoiceDownloadUrl = null;
        } else {
            this.invoiceDownloadUrl = url;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof InvoicePdfResponseDto) && Intrinsics.areEqual(this.invoiceDownloadUrl, ((InvoicePdfResponseDto) obj).invoiceDownloadUrl);
    }

    @Override
    public final int hashCode() {
        String url = this.invoiceDownloadUrl;
        // A null URL hashes to 0; otherwise the result is the string's own hash.
        if (url == null) {
            return 0;
        }
        return url.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("InvoicePdfResponseDto(invoiceDownloadUrl=").append(this.invoiceDownloadUrl).append(")").toString();
    }
}
