/*
 * Holds a required latitude and longitude as primitive doubles, together with its
 * kotlinx.serialization serializer. Decoding reads both values into locals that start at 0.0 and
 * records which ones appeared. The int-first constructor throws unless both bits are set, so the
 * 0.0 starting values never reach an object built from incomplete input. Encoding always writes
 * both numbers. equals uses Double.compare and hashCode uses doubleToLongBits, so the two agree.
 */
package de.talnolor.booking.service;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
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
public final class GeoLocationDto {

    public static final Companion Companion = new Companion(null);

    /**
     * Primitive doubles cannot be null; no range check is made on either coordinate.
     */
    public final double lat;

    public final double lng;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }

        public final KSerializer<GeoLocationDto> serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Stores both coordinates exactly as given.
     */
    public GeoLocationDto(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof GeoLocationDto) {
                GeoLocationDto geoLocationDto = (GeoLocationDto) obj;
                // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0.
                // doubleToLongBits in hashCode makes the same distinctions, so equal objects hash
                // alike.
                return Double.compare(this.lat, geoLocationDto.lat) == 0 && Double.compare(this.lng, geoLocationDto.lng) == 0;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Each double's 64 bits are folded to an int by XOR-ing the high and low halves, and the
        // result is latHash * 31 + lngHash. For lat = 0.0 and lng = 0.0 both bit patterns are
        // zero, so the hash is 0.
        long latBits = Double.doubleToLongBits(this.lat);
        long lngBits = Double.doubleToLongBits(this.lng);
        return ((int) (lngBits ^ (lngBits >>> 32))) + (((int) (latBits ^ (latBits >>> 32))) * 31);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("GeoLocationDto(lat=");
        builder.append(this.lat);
        builder.append(", lng=");
        builder.append(this.lng);
        builder.append(")");
        return builder.toString();
    }

    // Used by the serializer; both fields are required, so both bits of seen must be set.
    public GeoLocationDto(int seen, double lat, double lng) {
        // Bits 1 (lat) and 2 (lng) must both be set. Input carrying only lat gives seen = 1, and 1
        // & 3 = 1 is not 3, so decoding fails with a missing-field error instead of leaving lng at
        // 0.0.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.lat = lat;
        this.lng = lng;
    }

    public static final class $serializer implements GeneratedSerializer<GeoLocationDto> {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor $$serialDesc;

        static {
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.GeoLocationDto", INSTANCE, 2);
            // false marks both elements required, which is why serialize writes them
            // unconditionally.
            serialDescriptor.addElement("lat", false);
            serialDescriptor.addElement("lng", false);
            $$serialDesc = serialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public void serialize(Encoder encoder, GeoLocationDto value) {
            SerialDescriptor descriptor = $$serialDesc;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            output.encodeDoubleElement(descriptor, 0, value.lat);
            output.encodeDoubleElement(descriptor, 1, value.lng);
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            KSerializer[] serializers = new KSerializer[2];
            // Both indices share the non-nullable DoubleSerializer because neither field can be
            // null.
            serializers[1] = serializers[0] = DoubleSerializer.INSTANCE;
            return serializers;
        }

        @Override
        public GeoLocationDto deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $$serialDesc;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            double lat;
            double lng;
            int seen;
            if (!input.decodeSequentially()) {
                // These 0.0 values only give the locals a starting value; a missing element is
                // caught by the constructor's bit check.
                lat = 0.0;
                seen = 0;
                lng = 0.0;
                while (true) {
                    int index = input.decodeElementIndex(descriptor);
                    if (index == -1) {
                        break;
                    }
                    if (index != 0) {
                        if (index != 1) {
                            // Any index other than 0 or 1 is rejected rather than skipped.
                            throw new UnknownFieldException(index);
                        }
                        lng = input.decodeDoubleElement(descriptor, 1);
                        seen |= 2;
                        continue;
                    }
                    lat = input.decodeDoubleElement(descriptor, 0);
                    seen |= 1;
                }
            } else {
                lat = input.decodeDoubleElement(descriptor, 0);
                lng = input.decodeDoubleElement(descriptor, 1);
                // Sequential decoding reads both values, so all bits set passes the required-field
                // check.
                seen = Integer.MAX_VALUE;
            }
            input.endStructure(descriptor);
            return new GeoLocationDto(seen, lat, lng);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }
    }
}
