/*
 * Holds an optional latitude and longitude pair as an OperationParameters subtype, with its own
 * kotlinx.serialization serializer. The descriptor lists lat at index 0 and lng at index 1, both
 * optional, so decoding fills in whichever are present and the constructor maps each unset bit to
 * null. Encoding first calls OperationParameters.writeSelf on the same output, then writes each
 * coordinate only when it is non-null or the encoder asks for defaults. Instances can also be
 * built directly through the two-argument or no-argument constructors, which bypass the bit mask.
 */
package de.talnolor.booking.service;

import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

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
public final class MSPOperationParameters extends OperationParameters {
    public static final MSPOperationParameters.Companion Companion = new MSPOperationParameters.Companion(null);
    /**
     * Boxed so that a coordinate can be absent; it is null when missing from the input.
     */
    public final Double lat;
    public final Double lng;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }

        public final KSerializer<MSPOperationParameters> serializer() {
            return MSPOperationParameters.$serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer<MSPOperationParameters> {
        private static final SerialDescriptor $$serialDesc;
        public static final MSPOperationParameters.$serializer INSTANCE;

        static {
            MSPOperationParameters.$serializer serializer = new MSPOperationParameters.$serializer();
            INSTANCE = serializer;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.MSPOperationParameters", serializer, 2);
            // Both elements are optional, so input with neither key still decodes.
            pluginGeneratedSerialDescriptor.addElement("lat", true);
            pluginGeneratedSerialDescriptor.addElement("lng", true);
            $$serialDesc = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            DoubleSerializer doubleSerializer = DoubleSerializer.INSTANCE;
            // Each element is a nullable double, matching the boxed fields.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(doubleSerializer), BuiltinSerializersKt.getNullable(doubleSerializer)};
        }

        @Override
        public final MSPOperationParameters deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor);
            Double latValue = null;
            boolean sequential = input.decodeSequentially();
            int seen = 0;
            Double lngValue = null;
            if (sequential) {
                DoubleSerializer doubleSerializer = DoubleSerializer.INSTANCE;
                latValue = (Double) input.decodeNullableSerializableElement(descriptor, 0, doubleSerializer, null);
                lngValue = (Double) input.decodeNullableSerializableElement(descriptor, 1, doubleSerializer, null);
                // Setting every bit keeps both decoded values, whether null or not.
                seen = Integer.MAX_VALUE;
            } else {
                boolean reading = true;
                while (reading) {
                    int index = input.decodeElementIndex(descriptor);
                    if (index == -1) {
                        reading = false;
                    } else if (index == 0) {
                        // The cast narrows the nullable element result to Double, and the current
                        // value is passed as the previous one.
                        latValue = (Double) input.decodeNullableSerializableElement(descriptor, 0, DoubleSerializer.INSTANCE, latValue);
                        seen |= 1;
                    } else {
                        if (index != 1) {
                            throw new UnknownFieldException(index);
                        }
                        lngValue = (Double) input.decodeNullableSerializableElement(descriptor, 1, DoubleSerializer.INSTANCE, lngValue);
                        // Bit 2 records lng; together with bit 1 for lat, the mask ranges from 0
                        // to 3.
                        seen |= 2;
                    }
                }
            }
            input.endStructure(descriptor);
            // Example: input with only lat gives seen 1, so lat keeps its value and lng becomes
            // null.
            return new MSPOperationParameters(seen, latValue, lngValue);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }

        @Override
        public final void serialize(Encoder encoder, MSPOperationParameters value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // Runs on the same output before any coordinate is written, so whatever it emits comes
            // ahead of lat and lng.
            OperationParameters.writeSelf(value, output, descriptor);
            // A null coordinate is left out of the output unless the encoder requests default
            // values.
            if (value.lat != null || output.shouldEncodeElementDefault(descriptor, 0)) {
                output.encodeNullableSerializableElement(descriptor, 0, DoubleSerializer.INSTANCE, value.lat);
            }
            if (value.lng != null || output.shouldEncodeElementDefault(descriptor, 1)) {
                output.encodeNullableSerializableElement(descriptor, 1, DoubleSerializer.INSTANCE, value.lng);
            }
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    // seen holds one bit per element that was decoded
    public MSPOperationParameters(int seen, Double latValue, Double lngValue) {
        // The bit mask is also passed to the OperationParameters constructor.
        super(seen);
        if ((seen & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seen, 0, MSPOperationParameters.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // An unset bit 1 means lat was absent, so the argument is ignored and null is stored.
        if ((seen & 1) == 0) {
            this.lat = null;
        } else {
            this.lat = latValue;
        }
        // The same rule applies to lng, using bit 2.
        if ((seen & 2) == 0) {
            this.lng = null;
        } else {
            this.lng = lngValue;
        }
    }

    public MSPOperationParameters() {
        // Both coordinates are null, the same state as decoding input with neither key.
        this(null, null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MSPOperationParameters)) {
            return false;
        }
        MSPOperationParameters mSPOperationParameters = (MSPOperationParameters) obj;
        // Only lat and lng are compared, so two instances with equal coordinates are equal.
        return Intrinsics.areEqual(this.lat, mSPOperationParameters.lat) && Intrinsics.areEqual(this.lng, mSPOperationParameters.lng);
    }

    @Override
    public final int hashCode() {
        Double latValue = this.lat;
        // Nulls count as 0, and the result is 31 * hash(lat) + hash(lng).
        int result = (latValue == null ? 0 : latValue.hashCode()) * 31;
        Double lngValue = this.lng;
        return result + (lngValue != null ? lngValue.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Produces MSPOperationParameters(lat=..., lng=...) and prints null for an absent
        // coordinate.
        StringBuilder builder = new StringBuilder("MSPOperationParameters(lat=");
        builder.append(this.lat);
        builder.append(", lng=");
        builder.append(this.lng);
        builder.append(")");
        return builder.toString();
    }

    /**
     * Direct construction stores both values as given, with no presence mask involved.
     */
    public MSPOperationParameters(Double latValue, Double lngValue) {
        this.lat = latValue;
        this.lng = lngValue;
    }
}
