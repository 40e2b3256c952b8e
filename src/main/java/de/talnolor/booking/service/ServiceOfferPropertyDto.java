/*
 * Holds one optional key and value pair, both nullable strings, and converts it to and from
 * kotlinx.serialization formats through the nested $serializer. Element 0 is key and element 1 is
 * value. Encoding skips a null element unless the format wants defaults. Decoding builds a
 * presence mask that the mask constructor uses to decide which arguments to keep. ServiceOfferDto
 * uses this serializer for the elements of its properties list.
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
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Serializable
public final class ServiceOfferPropertyDto {

    /**
     * The single Companion instance; its serializer() returns the shared $serializer.INSTANCE.
     */
    public static final Companion Companion = new Companion(null);

    @Nullable
    public final String value;

    @Nullable
    public final String key;

    /**
     * Both fields null; an encoder that skips defaults writes no elements for such a pair.
     */
    public ServiceOfferPropertyDto() {
        this.key = null;
        this.value = null;
    }

    // Each bit of seen1 marks a field that was present in the decoded input.
    public ServiceOfferPropertyDto(int seen1, @Nullable String key, @Nullable String value) {
        if ((seen1 & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seen1, 0, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // Bit 1 keeps key and bit 2 keeps value, and a clear bit drops its argument; seen1 = 2
        // yields a null key and the given value.
        if ((seen1 & 1) == 0) {
            this.key = null;
        } else {
            this.key = key;
        }
        if ((seen1 & 2) == 0) {
            this.value = null;
        } else {
            this.value = value;
        }
    }

    /**
     * Two pairs are equal when both key and value match, with null equal only to null.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof ServiceOfferPropertyDto)) return false;
        ServiceOfferPropertyDto that = (ServiceOfferPropertyDto)other;
        if (!Intrinsics.areEqual(this.key, that.key)) return false;
        return Intrinsics.areEqual(this.value, that.value);
    }

    /**
     * Returns key's hash times 31 plus value's hash, a null counting as 0; with key null and value
     * v the result is just v.hashCode().
     */
    @Override
    public int hashCode() {
        int n = this.key == null ? 0 : this.key.hashCode();
        return n * 31 + (this.value == null ? 0 : this.value.hashCode());
    }

    @Override
    @NotNull
    public String toString() {
        return "ServiceOfferPropertyDto(key=" + this.key + ", value=" + this.value + ")";
    }

    public static final class $serializer
    implements GeneratedSerializer<ServiceOfferPropertyDto> {
        @NotNull
        public static final $serializer INSTANCE;
        @NotNull
        private static final SerialDescriptor $$serialDesc;

        private $serializer() {
        }

        /**
         * Writes key as element 0 and value as element 1, skipping each one when it is null unless
         * shouldEncodeElementDefault returns true; endStructure closes the object.
         */
        @Override
        public void serialize(@NotNull Encoder encoder, @NotNull ServiceOfferPropertyDto value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDesc = $$serialDesc;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            if (!Intrinsics.areEqual(value.key, null) || output.shouldEncodeElementDefault(serialDesc, 0)) {
                output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, value.key);
            }
            if (!Intrinsics.areEqual(value.value, null) || output.shouldEncodeElementDefault(serialDesc, 1)) {
                output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, value.value);
            }
            output.endStructure(serialDesc);
        }

        /**
         * Sequential formats read both elements in order, and Integer.MAX_VALUE is passed as the
         * mask so both are kept. Otherwise the loop records each reported index in seen1 until -1.
         * A repeated index overwrites the earlier value, and any other index throws
         * UnknownFieldException.
         */
        @Override
        @NotNull
        public ServiceOfferPropertyDto deserialize(@NotNull Decoder decoder) {
            int n;
            String string;
            String string2;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDesc = $$serialDesc;
            CompositeDecoder dec = decoder.beginStructure(serialDesc);
            int seen1 = 0;
            if (dec.decodeSequentially()) {
                // string2 receives key and string receives value, matching the order of the
                // constructor's arguments.
                string2 = (String)dec.decodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, null);
                string = (String)dec.decodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, null);
                n = Integer.MAX_VALUE;
            } else {
                int decodeElementIndex;
                boolean done = false;
                String string4 = null;
                String string5 = null;
                block0 : while (!done) {
                    decodeElementIndex = dec.decodeElementIndex(serialDesc);
                    switch (decodeElementIndex) {
                        case -1: {
                            done = true;
                            continue block0;
                        }
                        case 0: {
                            string4 = (String)dec.decodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, string4);
                            seen1 |= 1;
                            continue block0;
                        }
                        case 1: {
                            string5 = (String)dec.decodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, string5);
                            seen1 |= 2;
                            continue block0;
                        }
                    }
                    throw new UnknownFieldException(decodeElementIndex);
                }
                // Input holding only a value gives seen1 = 2, so the constructor leaves key null.
                n = seen1;
                string2 = string4;
                string = string5;
            }
            // Ends the structure before the pair is built, so the format can consume the end of
            // the object first.
            dec.endStructure(serialDesc);
            return new ServiceOfferPropertyDto(n, string2, string);
        }

        @Override
        @NotNull
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        /**
         * Both elements use a nullable string serializer, in the same index order as the
         * descriptor.
         */
        @Override
        @NotNull
        public KSerializer<?>[] childSerializers() {
            KSerializer<String> kSerializer = StringSerializer.INSTANCE;
            KSerializer[] kSerializerArray = new KSerializer[2];
            kSerializerArray[0] = BuiltinSerializersKt.getNullable(kSerializer);
            kSerializerArray[1] = BuiltinSerializersKt.getNullable(kSerializer);
            return kSerializerArray;
        }

        @Override
        @NotNull
        public SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }

        static {
            // Creates the singleton, then registers key and value as optional elements 0 and 1
            // under this type's serial name; the resulting descriptor is shared by all calls.
            $serializer instance;
            INSTANCE = instance = new $serializer();
            PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.ServiceOfferPropertyDto", (GeneratedSerializer<?>)instance, 2);
            descriptor.addElement("key", true);
            descriptor.addElement("value", true);
            $$serialDesc = (SerialDescriptor)descriptor;
        }
    }

    /**
     * Static-style access to the pair's serializer; the marker constructor delegates to the
     * no-argument one and backs the static Companion field.
     */
    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final KSerializer<ServiceOfferPropertyDto> serializer() {
            return $serializer.INSTANCE;
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
