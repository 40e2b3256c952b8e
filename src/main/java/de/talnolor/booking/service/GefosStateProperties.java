/*
 * Holds five nullable values, three strings (licensePlate, taskVsStatus, taskStatus) and two
 * doubles (lat, lng), as a BookingStateResponseProperties subtype, together with its
 * kotlinx.serialization serializer. Decoding goes through $serializer.deserialize. It collects
 * element values and a bit mask of which ones appeared, then calls the int-first constructor,
 * which keeps only the fields whose bit is set. Encoding first hands the value to the superclass's
 * writeSelf, then writes the five elements, skipping nulls unless the encoder asks for defaults.
 * equals, hashCode and toString all cover the same five fields.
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
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class GefosStateProperties extends BookingStateResponseProperties {
    /**
     * Callers get the serializer through Companion.serializer(), which always returns the one
     * shared $serializer.INSTANCE.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Every field is final and nullable. Both constructors leave a field null when no value was
     * supplied for it.
     */
    public final String licensePlate;
    public final String taskStatus;
    public final String taskVsStatus;
    public final Double lat;
    public final Double lng;

    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker argument only gives this constructor a distinct signature; the static
         * Companion field passes null, and it behaves like the no-arg constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final KSerializer<GefosStateProperties> serializer() {
            return GefosStateProperties.$serializer.INSTANCE;
        }
    }

    // Used by the serializer; each bit of seen marks a field that was present in the input.
    public GefosStateProperties(int seen, String licensePlate, String taskVsStatus, String taskStatus, Double lat, Double lng) {
        // The seen mask is passed to the superclass constructor before any of this class's fields
        // are assigned.
        super(seen);
        if ((seen & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seen, 0, GefosStateProperties.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // Bit values follow descriptor order, not field declaration order: 1 licensePlate, 2
        // taskVsStatus, 4 taskStatus, 8 lat, 16 lng. The parameter list uses the same order. For
        // example, seen = 9 (1 + 8) keeps licensePlate and lat and nulls the other three, even if
        // non-null arguments were passed for them.
        if ((seen & 1) != 0) {
            this.licensePlate = licensePlate;
        } else {
            this.licensePlate = null;
        }
        if ((seen & 2) != 0) {
            this.taskVsStatus = taskVsStatus;
        } else {
            this.taskVsStatus = null;
        }
        if ((seen & 4) != 0) {
            this.taskStatus = taskStatus;
        } else {
            this.taskStatus = null;
        }
        if ((seen & 8) != 0) {
            this.lat = lat;
        } else {
            this.lat = null;
        }
        if ((seen & 16) != 0) {
            this.lng = lng;
        } else {
            this.lng = null;
        }
    }

    /**
     * Leaves all five fields null; the superclass's no-arg constructor runs implicitly first.
     */
    public GefosStateProperties() {
        this.licensePlate = null;
        this.taskVsStatus = null;
        this.taskStatus = null;
        this.lat = null;
        this.lng = null;
    }

    public boolean equals(Object obj) {
        // Identity short-circuits to true. Otherwise the other object must be a
        // GefosStateProperties whose five fields match pairwise by null-safe equals, so two
        // all-null instances are equal. Superclass state is not compared here.
        if (this != obj) {
            if (obj instanceof GefosStateProperties) {
                GefosStateProperties other = (GefosStateProperties) obj;
                if (Intrinsics.areEqual(this.licensePlate, other.licensePlate) && Intrinsics.areEqual(this.taskVsStatus, other.taskVsStatus) && Intrinsics.areEqual(this.taskStatus, other.taskStatus) && Intrinsics.areEqual(this.lat, other.lat) && Intrinsics.areEqual(this.lng, other.lng)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the fields in the order licensePlate, taskVsStatus, taskStatus, lat, lng as
        // ((((h1*31 + h2)*31 + h3)*31 + h4)*31 + h5), with 0 for a null field. All fields null
        // gives 0, and only lng set gives lng.hashCode(). It uses the same fields as equals, so
        // equal objects hash alike.
        String licensePlate = this.licensePlate;
        int lastHash = 0;
        int hashCode = (licensePlate != null ? licensePlate.hashCode() : 0) * 31;
        String taskVsStatus = this.taskVsStatus;
        int hashCode2 = (hashCode + (taskVsStatus != null ? taskVsStatus.hashCode() : 0)) * 31;
        String taskStatus = this.taskStatus;
        int hashCode3 = (hashCode2 + (taskStatus != null ? taskStatus.hashCode() : 0)) * 31;
        Double lat = this.lat;
        int hashCode4 = (hashCode3 + (lat != null ? lat.hashCode() : 0)) * 31;
        Double lng = this.lng;
        if (lng != null) {
            lastHash = lng.hashCode();
        }
        return hashCode4 + lastHash;
    }

    public String toString() {
        // Prints the fields in descriptor order; a null field appears as the text null.
        StringBuilder builder = new StringBuilder("GefosStateProperties(licensePlate=");
        builder.append(this.licensePlate);
        builder.append(", taskVsStatus=");
        builder.append(this.taskVsStatus);
        builder.append(", taskStatus=");
        builder.append(this.taskStatus);
        builder.append(", lat=");
        builder.append(this.lat);
        builder.append(", lng=");
        builder.append(this.lng);
        builder.append(")");
        return builder.toString();
    }

    /**
     * A stateless serializer shared through INSTANCE. Its descriptor is built once in the static
     * block and reused by every encode and decode.
     */
    public static final class $serializer implements GeneratedSerializer<GefosStateProperties> {
        public static final GefosStateProperties.$serializer INSTANCE = new GefosStateProperties.$serializer();
        private static final SerialDescriptor $$serialDesc;

        static {
            // Element indices 0 to 4 come from the order of the addElement calls and must match
            // the indices used in serialize, deserialize and childSerializers. The true flag marks
            // every element optional, so input may omit any of them.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.GefosStateProperties", INSTANCE, 5);
            serialDescriptor.addElement("licensePlate", true);
            serialDescriptor.addElement("taskVsStatus", true);
            serialDescriptor.addElement("taskStatus", true);
            serialDescriptor.addElement("lat", true);
            serialDescriptor.addElement("lng", true);
            $$serialDesc = serialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public void serialize(Encoder encoder, GefosStateProperties value) {
            SerialDescriptor descriptor = $$serialDesc;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // The superclass's part is written first, inside the same structure, before this
            // class's own elements.
            BookingStateResponseProperties.writeSelf(value, output, descriptor);
            // Non-null values are always written. A null field is left out unless
            // shouldEncodeElementDefault asks for defaults, in which case it is written as an
            // explicit null.
            if (value.licensePlate != null || output.shouldEncodeElementDefault(descriptor, 0)) {
                output.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, value.licensePlate);
            }
            if (value.taskVsStatus != null || output.shouldEncodeElementDefault(descriptor, 1)) {
                output.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, value.taskVsStatus);
            }
            if (value.taskStatus != null || output.shouldEncodeElementDefault(descriptor, 2)) {
                output.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, value.taskStatus);
            }
            if (value.lat != null || output.shouldEncodeElementDefault(descriptor, 3)) {
                output.encodeNullableSerializableElement(descriptor, 3, DoubleSerializer.INSTANCE, value.lat);
            }
            if (value.lng != null || output.shouldEncodeElementDefault(descriptor, 4)) {
                output.encodeNullableSerializableElement(descriptor, 4, DoubleSerializer.INSTANCE, value.lng);
            }
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // One entry per descriptor index, each wrapped as nullable because every field here
            // may be null.
            KSerializer[] serializers = new KSerializer[5];
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            serializers[0] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[1] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[2] = BuiltinSerializersKt.getNullable(stringSerializer);
            DoubleSerializer doubleSerializer = DoubleSerializer.INSTANCE;
            serializers[3] = BuiltinSerializersKt.getNullable(doubleSerializer);
            serializers[4] = BuiltinSerializersKt.getNullable(doubleSerializer);
            return serializers;
        }

        @Override
        public GefosStateProperties deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $$serialDesc;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            String licensePlate = null;
            String taskStatus;
            Double lat;
            Double lng;
            int seen;
            String taskVsStatus;
            // If the format decodes sequentially, all five elements are read in index order
            // without looking up keys. Otherwise the loop asks for the next element index until it
            // gets -1, meaning no more elements.
            if (!input.decodeSequentially()) {
                seen = 0;
                taskVsStatus = null;
                taskStatus = null;
                lat = null;
                lng = null;
                while (true) {
                    int index = input.decodeElementIndex(descriptor);
                    if (index == -1) {
                        break;
                    }
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                if (index != 3) {
                                    if (index != 4) {
                                        // Any index outside 0 to 4 is rejected with
                                        // UnknownFieldException rather than skipped.
                                        throw new UnknownFieldException(index);
                                    }
                                    // The current value is passed as the previous one. For these
                                    // scalar serializers, a repeated key leaves the last value it
                                    // carried.
                                    lng = input.decodeNullableSerializableElement(descriptor, 4, DoubleSerializer.INSTANCE, lng);
                                    // 0x10 is lng's bit, the same 16 the constructor tests; each
                                    // branch sets only its own bit.
                                    seen |= 0x10;
                                    continue;
                                }
                                lat = input.decodeNullableSerializableElement(descriptor, 3, DoubleSerializer.INSTANCE, lat);
                                seen |= 8;
                                continue;
                            }
                            taskStatus = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, taskStatus);
                            seen |= 4;
                            continue;
                        }
                        taskVsStatus = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, taskVsStatus);
                        seen |= 2;
                        continue;
                    }
                    licensePlate = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, licensePlate);
                    seen |= 1;
                }
            } else {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                licensePlate = input.decodeNullableSerializableElement(descriptor, 0, stringSerializer, null);
                taskVsStatus = input.decodeNullableSerializableElement(descriptor, 1, stringSerializer, null);
                taskStatus = input.decodeNullableSerializableElement(descriptor, 2, stringSerializer, null);
                DoubleSerializer doubleSerializer = DoubleSerializer.INSTANCE;
                lat = input.decodeNullableSerializableElement(descriptor, 3, doubleSerializer, null);
                lng = input.decodeNullableSerializableElement(descriptor, 4, doubleSerializer, null);
                // All bits set marks every element as present, since sequential decoding has just
                // read all five.
                seen = Integer.MAX_VALUE;
            }
            input.endStructure(descriptor);
            // The values are passed in descriptor order (taskVsStatus before taskStatus) to match
            // the constructor's parameter list.
            return new GefosStateProperties(seen, licensePlate, taskVsStatus, taskStatus, lat, lng);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }
    }
}
