/*
 * Holds a latitude and longitude as two nullable Doubles, either of which may be absent, together
 * with its kotlinx.serialization serializer. Decoding collects whichever of lat and lng appear
 * plus a bit mask, and the int-first constructor nulls any value whose bit is unset. Encoding
 * leaves out null coordinates unless the encoder asks for defaults. Nothing here is required, so
 * an empty input object yields a location with both coordinates null.
 */
package de.talnolor.booking.service;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@Serializable
public final class GeoLocation {

    public static final Companion Companion = new Companion(null);

    /**
     * Null means no value was given. No range check is made, so any Double, including NaN, is kept
     * as supplied.
     */
    public final Double lat;

    public final Double lng;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }

        public final KSerializer<GeoLocation> serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Both coordinates are null, the same state that decoding an empty object produces.
     */
    public GeoLocation() {
        this(null, null);
    }

    // Used by the serializer; each bit of seen marks a field that was present in the input.
    public GeoLocation(int seen, Double lat, Double lng) {
        if ((seen & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seen, 0, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // Bit 1 is lat and bit 2 is lng. For example, seen = 2 keeps only lng and sets lat to
        // null.
        if ((seen & 1) != 0) {
            this.lat = lat;
        } else {
            this.lat = null;
        }
        if ((seen & 2) != 0) {
            this.lng = lng;
        } else {
            this.lng = null;
        }
    }

    public GeoLocation(Double lat, Double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof GeoLocation) {
                GeoLocation geoLocation = (GeoLocation) obj;
                // Uses null-safe Double.equals on both coordinates, so NaN equals NaN and 0.0
                // differs from -0.0, consistent with Double.hashCode below.
                return Intrinsics.areEqual(this.lat, geoLocation.lat) && Intrinsics.areEqual(this.lng, geoLocation.lng);
            }
            return false;
        }
        return true;
    }

    /**
     * Computes lat.hashCode() * 31 + lng.hashCode(), using 0 for null, so both coordinates null
     * gives 0.
     */
    public int hashCode() {
        Double lat = this.lat;
        int lngHash = 0;
        int hashCode = (lat != null ? lat.hashCode() : 0) * 31;
        Double lng = this.lng;
        if (lng != null) {
            lngHash = lng.hashCode();
        }
        return hashCode + lngHash;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("GeoLocation(lat=");
        builder.append(this.lat);
        builder.append(", lng=");
        builder.append(this.lng);
        builder.append(")");
        return builder.toString();
    }

    public static final class $serializer implements GeneratedSerializer<GeoLocation> {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor $$serialDesc;

        static {
            // Both elements are optional (true): index 0 is lat and index 1 is lng.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.GeoLocation", INSTANCE, 2);
            serialDescriptor.addElement("lat", true);
            serialDescriptor.addElement("lng", true);
            $$serialDesc = serialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public void serialize(Encoder encoder, GeoLocation value) {
            SerialDescriptor descriptor = $$serialDesc;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // A null coordinate is omitted unless shouldEncodeElementDefault asks for defaults;
            // non-null values are always written.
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

        @Override
        public KSerializer<?>[] childSerializers() {
            // Both entries are nullable Double serializers because either field may be null.
            KSerializer[] serializers = new KSerializer[2];
            DoubleSerializer doubleSerializer = DoubleSerializer.INSTANCE;
            serializers[0] = BuiltinSerializersKt.getNullable(doubleSerializer);
            serializers[1] = BuiltinSerializersKt.getNullable(doubleSerializer);
            return serializers;
        }

        @Override
        public GeoLocation deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $$serialDesc;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            Double lat;
            Double lng;
            int seen;
            // Key-by-key decoding; any index other than 0 or 1 raises UnknownFieldException.
            if (!input.decodeSequentially()) {
                lat = null;
                lng = null;
                seen = 0;
                while (true) {
                    int index = input.decodeElementIndex(descriptor);
                    if (index == -1) {
                        break;
                    }
                    if (index != 0) {
                        if (index != 1) {
                            throw new UnknownFieldException(index);
                        }
                        lng = input.decodeNullableSerializableElement(descriptor, 1, DoubleSerializer.INSTANCE, lng);
                        seen |= 2;
                        continue;
                    }
                    lat = input.decodeNullableSerializableElement(descriptor, 0, DoubleSerializer.INSTANCE, lat);
                    seen |= 1;
                }
            } else {
                DoubleSerializer doubleSerializer = DoubleSerializer.INSTANCE;
                lat = input.decodeNullableSerializableElement(descriptor, 0, doubleSerializer, null);
                lng = input.decodeNullableSerializableElement(descriptor, 1, doubleSerializer, null);
                // Sequential decoding reads both elements, so every bit is set.
                seen = Integer.MAX_VALUE;
            }
            input.endStructure(descriptor);
            return new GeoLocation(seen, lat, lng);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }
    }
}
