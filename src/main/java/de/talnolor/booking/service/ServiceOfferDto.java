/*
 * Holds one service offer as thirteen optional, immutable public fields and converts it to and
 * from any kotlinx.serialization format through the nested $serializer. Encoding walks the fields
 * in descriptor order 0 to 12 and skips a null field unless the format asks for defaults. Decoding
 * either reads all thirteen in order, or loops over whatever indices the format reports and
 * records each one found as a bit in a mask; it then passes the values and the mask to the mask
 * constructor. The nested lists are handled by the RequirementDto, ParameterDto and
 * ServiceOfferPropertyDto serializers. The descriptor is built once in the static block and shared
 * by every encode and decode call.
 */
package de.talnolor.booking.service;

import ellazo.ParameterDto;
import java.util.List;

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
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Serializable
public final class ServiceOfferDto {

    /**
     * The single Companion instance, whose serializer() returns the shared $serializer.INSTANCE,
     * so callers can get the serializer without naming the nested class.
     */
    public static final Companion Companion = new Companion(null);

    @Nullable
    public final String context;

    @Nullable
    public final String currency;

    @Nullable
    public final Boolean estimatedPrice;

    @Nullable
    public final String product;

    /**
     * Descriptor element 7, encoded and decoded with LongSerializer; it is null whenever the input
     * had no price element.
     */
    @Nullable
    public final Long price;

    @Nullable
    public final String provider;

    @Nullable
    public final String description;

    @Nullable
    public final String name;

    @Nullable
    public final String flow;

    @Nullable
    public final String id;

    @Nullable
    public final List<RequirementDto> requirements;

    @Nullable
    public final List<ParameterDto> parameters;

    @Nullable
    public final List<ServiceOfferPropertyDto> properties;

    /**
     * Builds an offer with every field null, the same state the mask constructor produces for
     * input with no elements; an encoder that skips defaults writes no elements for it.
     */
    public ServiceOfferDto() {
        this.id = null;
        this.flow = null;
        this.name = null;
        this.description = null;
        this.product = null;
        this.provider = null;
        this.requirements = null;
        this.price = null;
        this.estimatedPrice = null;
        this.currency = null;
        this.context = null;
        this.parameters = null;
        this.properties = null;
    }

    // Each bit of seen1 marks a field that was present in the decoded input.
    public ServiceOfferDto(int seen1, @Nullable String id, @Nullable String flow, @Nullable String name, @Nullable String description, @Nullable String product, @Nullable String provider, List requirements, Long price, Boolean estimatedPrice, String currency, String context, List parameters, List properties) {
        if ((seen1 & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seen1, 0, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // Bit k of seen1 stands for descriptor element k: 1 is id, 2 flow, 4 name, and so on up to
        // 4096 for properties. A clear bit stores null whatever the argument holds, so a value
        // passed without its bit is dropped; for example seen1 = 5 keeps id and name and nulls the
        // other eleven.
        if ((seen1 & 1) == 0) {
            this.id = null;
        } else {
            this.id = id;
        }
        if ((seen1 & 2) == 0) {
            this.flow = null;
        } else {
            this.flow = flow;
        }
        if ((seen1 & 4) == 0) {
            this.name = null;
        } else {
            this.name = name;
        }
        if ((seen1 & 8) == 0) {
            this.description = null;
        } else {
            this.description = description;
        }
        if ((seen1 & 16) == 0) {
            this.product = null;
        } else {
            this.product = product;
        }
        if ((seen1 & 32) == 0) {
            this.provider = null;
        } else {
            this.provider = provider;
        }
        if ((seen1 & 64) == 0) {
            this.requirements = null;
        } else {
            this.requirements = requirements;
        }
        if ((seen1 & 128) == 0) {
            this.price = null;
        } else {
            this.price = price;
        }
        if ((seen1 & 256) == 0) {
            this.estimatedPrice = null;
        } else {
            this.estimatedPrice = estimatedPrice;
        }
        if ((seen1 & 512) == 0) {
            this.currency = null;
        } else {
            this.currency = currency;
        }
        if ((seen1 & 1024) == 0) {
            this.context = null;
        } else {
            this.context = context;
        }
        if ((seen1 & 2048) == 0) {
            this.parameters = null;
        } else {
            this.parameters = parameters;
        }
        if ((seen1 & 4096) == 0) {
            this.properties = null;
        } else {
            this.properties = properties;
        }
    }

    /**
     * Compares all thirteen fields in declaration order and stops at the first mismatch;
     * Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so the three lists
     * compare element by element as List.equals defines.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof ServiceOfferDto)) return false;
        ServiceOfferDto that = (ServiceOfferDto)other;
        if (!Intrinsics.areEqual(this.id, that.id)) return false;
        if (!Intrinsics.areEqual(this.flow, that.flow)) return false;
        if (!Intrinsics.areEqual(this.name, that.name)) return false;
        if (!Intrinsics.areEqual(this.description, that.description)) return false;
        if (!Intrinsics.areEqual(this.product, that.product)) return false;
        if (!Intrinsics.areEqual(this.provider, that.provider)) return false;
        if (!Intrinsics.areEqual(this.requirements, that.requirements)) return false;
        if (!Intrinsics.areEqual(this.price, that.price)) return false;
        if (!Intrinsics.areEqual(this.estimatedPrice, that.estimatedPrice)) return false;
        if (!Intrinsics.areEqual(this.currency, that.currency)) return false;
        if (!Intrinsics.areEqual(this.context, that.context)) return false;
        if (!Intrinsics.areEqual(this.parameters, that.parameters)) return false;
        return Intrinsics.areEqual(this.properties, that.properties);
    }

    /**
     * Folds the field hashes with the multiply-by-31 scheme in the same order equals uses, with a
     * null field contributing 0, so equal offers hash equally and int overflow just wraps; with
     * only id set the result is id.hashCode() multiplied by 31 twelve times, wrapped to int.
     */
    @Override
    public int hashCode() {
        int n = this.id == null ? 0 : this.id.hashCode();
        n = (n * 31) + (this.flow == null ? 0 : this.flow.hashCode());
        n = (n * 31) + (this.name == null ? 0 : this.name.hashCode());
        n = (n * 31) + (this.description == null ? 0 : this.description.hashCode());
        n = (n * 31) + (this.product == null ? 0 : this.product.hashCode());
        n = (n * 31) + (this.provider == null ? 0 : this.provider.hashCode());
        n = (n * 31) + (this.requirements == null ? 0 : this.requirements.hashCode());
        n = (n * 31) + (this.price == null ? 0 : this.price.hashCode());
        n = (n * 31) + (this.estimatedPrice == null ? 0 : this.estimatedPrice.hashCode());
        n = (n * 31) + (this.currency == null ? 0 : this.currency.hashCode());
        n = (n * 31) + (this.context == null ? 0 : this.context.hashCode());
        n = (n * 31) + (this.parameters == null ? 0 : this.parameters.hashCode());
        return n * 31 + (this.properties == null ? 0 : this.properties.hashCode());
    }

    /**
     * Prints every field in declaration order; a null field prints as the text null and the lists
     * print through their own toString.
     */
    @Override
    @NotNull
    public String toString() {
        return "ServiceOfferDto(id=" + this.id + ", flow=" + this.flow + ", name=" + this.name + ", description=" + this.description + ", product=" + this.product + ", provider=" + this.provider + ", requirements=" + this.requirements + ", price=" + this.price + ", estimatedPrice=" + this.estimatedPrice + ", currency=" + this.currency + ", context=" + this.context + ", parameters=" + this.parameters + ", properties=" + this.properties + ")";
    }

    /**
     * A stateless singleton that implements the kotlinx.serialization contract for the offer; the
     * element indices 0 to 12 used in serialize, deserialize and childSerializers must stay
     * aligned with the descriptor order and with the constructor's bit positions.
     */
    public static final class $serializer
    implements GeneratedSerializer<ServiceOfferDto> {
        @NotNull
        public static final $serializer INSTANCE;
        /**
         * Assigned once in the static block and returned by getDescriptor; every encode and decode
         * call passes it to the format so elements are matched by index.
         */
        @NotNull
        private static final SerialDescriptor $$serialDesc;

        private $serializer() {
        }

        /**
         * Writes each field as a nullable element under its descriptor index. A non-null field is
         * always written, while a null field is written only when shouldEncodeElementDefault
         * returns true, because every element is declared optional with null as its default.
         * endStructure must come after the last element to close the object.
         */
        @Override
        public void serialize(@NotNull Encoder encoder, @NotNull ServiceOfferDto value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDesc = $$serialDesc;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            if (!Intrinsics.areEqual(value.id, null) || output.shouldEncodeElementDefault(serialDesc, 0)) {
                output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, value.id);
            }
            if (!Intrinsics.areEqual(value.flow, null) || output.shouldEncodeElementDefault(serialDesc, 1)) {
                output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, value.flow);
            }
            if (!Intrinsics.areEqual(value.name, null) || output.shouldEncodeElementDefault(serialDesc, 2)) {
                output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, value.name);
            }
            if (!Intrinsics.areEqual(value.description, null) || output.shouldEncodeElementDefault(serialDesc, 3)) {
                output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, value.description);
            }
            if (!Intrinsics.areEqual(value.product, null) || output.shouldEncodeElementDefault(serialDesc, 4)) {
                output.encodeNullableSerializableElement(serialDesc, 4, StringSerializer.INSTANCE, value.product);
            }
            if (!Intrinsics.areEqual(value.provider, null) || output.shouldEncodeElementDefault(serialDesc, 5)) {
                output.encodeNullableSerializableElement(serialDesc, 5, StringSerializer.INSTANCE, value.provider);
            }
            if (!Intrinsics.areEqual(value.requirements, null) || output.shouldEncodeElementDefault(serialDesc, 6)) {
                // Builds a new ArrayListSerializer around the RequirementDto serializer on each
                // call; the same element serializer is used in deserialize and childSerializers,
                // and all three must agree.
                output.encodeNullableSerializableElement(serialDesc, 6, new ArrayListSerializer<>(RequirementDto.$serializer.INSTANCE), value.requirements);
            }
            if (!Intrinsics.areEqual(value.price, null) || output.shouldEncodeElementDefault(serialDesc, 7)) {
                output.encodeNullableSerializableElement(serialDesc, 7, LongSerializer.INSTANCE, value.price);
            }
            if (!Intrinsics.areEqual(value.estimatedPrice, null) || output.shouldEncodeElementDefault(serialDesc, 8)) {
                output.encodeNullableSerializableElement(serialDesc, 8, BooleanSerializer.INSTANCE, value.estimatedPrice);
            }
            if (!Intrinsics.areEqual(value.currency, null) || output.shouldEncodeElementDefault(serialDesc, 9)) {
                output.encodeNullableSerializableElement(serialDesc, 9, StringSerializer.INSTANCE, value.currency);
            }
            if (!Intrinsics.areEqual(value.context, null) || output.shouldEncodeElementDefault(serialDesc, 10)) {
                output.encodeNullableSerializableElement(serialDesc, 10, StringSerializer.INSTANCE, value.context);
            }
            if (!Intrinsics.areEqual(value.parameters, null) || output.shouldEncodeElementDefault(serialDesc, 11)) {
                // The ParameterDto element serializer is obtained through its companion's
                // serializer(), not through a $serializer singleton as the other two lists are.
                output.encodeNullableSerializableElement(serialDesc, 11, new ArrayListSerializer<>(ParameterDto.Companion.serializer()), value.parameters);
            }
            if (!Intrinsics.areEqual(value.properties, null) || output.shouldEncodeElementDefault(serialDesc, 12)) {
                output.encodeNullableSerializableElement(serialDesc, 12, new ArrayListSerializer<>(ServiceOfferPropertyDto.$serializer.INSTANCE), value.properties);
            }
            output.endStructure(serialDesc);
        }

        /**
         * Rebuilds an offer in one of two modes, chosen by the format. In sequential mode every
         * element is read in index order and the mask is set to Integer.MAX_VALUE, so the
         * constructor keeps all thirteen values. Otherwise the loop asks for the next index until
         * -1, stores each value and sets its bit; any field that is never reported stays null
         * because its bit stays clear.
         */
        @Override
        @NotNull
        public ServiceOfferDto deserialize(@NotNull Decoder decoder) {
            List list7;
            int n;
            Long l;
            Boolean bl;
            String string;
            List list;
            String string2;
            String string3;
            String string4;
            String string5;
            String string6;
            String string7;
            String string8;
            List list2;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDesc = $$serialDesc;
            CompositeDecoder dec = decoder.beginStructure(serialDesc);
            int seen1 = 0;
            // A format that returns true here supplies every element in descriptor order, so no
            // index lookup is done and null is passed as the previous value of each element.
            if (dec.decodeSequentially()) {
                String string10 = (String)dec.decodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, null);
                String string11 = (String)dec.decodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, null);
                String string12 = (String)dec.decodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, null);
                String string13 = (String)dec.decodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, null);
                String string14 = (String)dec.decodeNullableSerializableElement(serialDesc, 4, StringSerializer.INSTANCE, null);
                String string15 = (String)dec.decodeNullableSerializableElement(serialDesc, 5, StringSerializer.INSTANCE, null);
                List list3 = (List)dec.decodeNullableSerializableElement(serialDesc, 6, new ArrayListSerializer((KSerializer)RequirementDto.$serializer.INSTANCE), null);
                Long l2 = (Long)dec.decodeNullableSerializableElement(serialDesc, 7, LongSerializer.INSTANCE, null);
                Boolean bl3 = (Boolean)dec.decodeNullableSerializableElement(serialDesc, 8, BooleanSerializer.INSTANCE, null);
                String string16 = (String)dec.decodeNullableSerializableElement(serialDesc, 9, StringSerializer.INSTANCE, null);
                String string17 = (String)dec.decodeNullableSerializableElement(serialDesc, 10, StringSerializer.INSTANCE, null);
                List list4 = (List)dec.decodeNullableSerializableElement(serialDesc, 11, new ArrayListSerializer((KSerializer)ParameterDto.Companion.serializer()), null);
                List list5 = (List)dec.decodeNullableSerializableElement(serialDesc, 12, new ArrayListSerializer((KSerializer)ServiceOfferPropertyDto.$serializer.INSTANCE), null);
                // All bits set, so the constructor treats all thirteen decoded values as present,
                // including ones that decoded to null.
                n = Integer.MAX_VALUE;
                list7 = list5;
                list2 = list4;
                string8 = string17;
                string7 = string16;
                string6 = string15;
                string4 = string13;
                string5 = string14;
                string3 = string12;
                bl = bl3;
                l = l2;
                list = list3;
                string2 = string11;
                string = string10;
            } else {
                // The locals are not named in field order; the case label shows which field each
                // one holds. For example string25 holds id, string18 holds flow and list7 holds
                // properties.
                int decodeElementIndex;
                boolean done = false;
                List list6 = null;
                list7 = null;
                l = null;
                bl = null;
                String string18 = null;
                List list8 = null;
                String string19 = null;
                String string20 = null;
                String string21 = null;
                String string22 = null;
                String string23 = null;
                String string24 = null;
                String string25 = null;
                block0 : while (!done) {
                    // Returns the index of the next element present in the input, or -1 at the end
                    // of the object; indices may arrive in any order and some may never appear.
                    decodeElementIndex = dec.decodeElementIndex(serialDesc);
                    switch (decodeElementIndex) {
                        case -1: {
                            done = true;
                            continue block0;
                        }
                        case 0: {
                            // If the same index arrives twice, the later decode overwrites this
                            // variable and the bit is simply set again, so the last occurrence is
                            // kept.
                            string25 = (String)dec.decodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, string25);
                            seen1 |= 1;
                            continue block0;
                        }
                        case 1: {
                            string18 = (String)dec.decodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, string18);
                            seen1 |= 2;
                            continue block0;
                        }
                        case 2: {
                            string23 = (String)dec.decodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, string23);
                            seen1 |= 4;
                            continue block0;
                        }
                        case 3: {
                            string21 = (String)dec.decodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, string21);
                            seen1 |= 8;
                            continue block0;
                        }
                        case 4: {
                            string22 = (String)dec.decodeNullableSerializableElement(serialDesc, 4, StringSerializer.INSTANCE, string22);
                            seen1 |= 0x10;
                            continue block0;
                        }
                        case 5: {
                            string24 = (String)dec.decodeNullableSerializableElement(serialDesc, 5, StringSerializer.INSTANCE, string24);
                            seen1 |= 0x20;
                            continue block0;
                        }
                        case 6: {
                            list6 = (List)dec.decodeNullableSerializableElement(serialDesc, 6, new ArrayListSerializer((KSerializer)RequirementDto.$serializer.INSTANCE), list6);
                            seen1 |= 0x40;
                            continue block0;
                        }
                        case 7: {
                            l = (Long)dec.decodeNullableSerializableElement(serialDesc, 7, LongSerializer.INSTANCE, l);
                            seen1 |= 0x80;
                            continue block0;
                        }
                        case 8: {
                            bl = (Boolean)dec.decodeNullableSerializableElement(serialDesc, 8, BooleanSerializer.INSTANCE, bl);
                            seen1 |= 0x100;
                            continue block0;
                        }
                        case 9: {
                            string20 = (String)dec.decodeNullableSerializableElement(serialDesc, 9, StringSerializer.INSTANCE, string20);
                            seen1 |= 0x200;
                            continue block0;
                        }
                        case 10: {
                            string19 = (String)dec.decodeNullableSerializableElement(serialDesc, 10, StringSerializer.INSTANCE, string19);
                            seen1 |= 0x400;
                            continue block0;
                        }
                        case 11: {
                            list8 = (List)dec.decodeNullableSerializableElement(serialDesc, 11, new ArrayListSerializer((KSerializer)ParameterDto.Companion.serializer()), list8);
                            seen1 |= 0x800;
                            continue block0;
                        }
                        case 12: {
                            list7 = (List)dec.decodeNullableSerializableElement(serialDesc, 12, new ArrayListSerializer((KSerializer)ServiceOfferPropertyDto.$serializer.INSTANCE), list7);
                            seen1 |= 0x1000;
                            continue block0;
                        }
                    }
                    // Reached only when the index is not -1 and not 0 to 12, because every case
                    // above continues the loop; decoding then aborts with UnknownFieldException
                    // carrying that index.
                    throw new UnknownFieldException(decodeElementIndex);
                }
                // Only in this path does the mask reflect actual presence; for example input
                // holding just name and price gives 4 | 128 = 132.
                n = seen1;
                string = string25;
                string2 = string18;
                string3 = string23;
                string4 = string21;
                string5 = string22;
                string6 = string24;
                list = list6;
                string7 = string20;
                string8 = string19;
                list2 = list8;
            }
            // The format sees the end of the object before the result is built, so it can consume
            // or check the closing part of the input.
            dec.endStructure(serialDesc);
            // Arguments follow the constructor's parameter order, which is descriptor order, not
            // the order of the field declarations.
            return new ServiceOfferDto(n, string, string2, string3, string4, string5, string6, list, (Long)l, bl, string7, string8, list2, list7);
        }

        /**
         * The offer has no type parameters, so the shared empty array is returned.
         */
        @Override
        @NotNull
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        /**
         * Returns one serializer per element in descriptor order, each wrapped by getNullable
         * because every field accepts null; entry k here must match element k in serialize and
         * deserialize.
         */
        @Override
        @NotNull
        public KSerializer<?>[] childSerializers() {
            KSerializer<String> kSerializer = StringSerializer.INSTANCE;
            KSerializer[] kSerializerArray = new KSerializer[13];
            kSerializerArray[0] = BuiltinSerializersKt.getNullable(kSerializer);
            kSerializerArray[1] = BuiltinSerializersKt.getNullable(kSerializer);
            kSerializerArray[2] = BuiltinSerializersKt.getNullable(kSerializer);
            kSerializerArray[3] = BuiltinSerializersKt.getNullable(kSerializer);
            kSerializerArray[4] = BuiltinSerializersKt.getNullable(kSerializer);
            kSerializerArray[5] = BuiltinSerializersKt.getNullable(kSerializer);
            kSerializerArray[6] = BuiltinSerializersKt.getNullable(new ArrayListSerializer((KSerializer)RequirementDto.$serializer.INSTANCE));
            kSerializerArray[7] = BuiltinSerializersKt.getNullable((KSerializer)LongSerializer.INSTANCE);
            kSerializerArray[8] = BuiltinSerializersKt.getNullable((KSerializer)BooleanSerializer.INSTANCE);
            kSerializerArray[9] = BuiltinSerializersKt.getNullable(kSerializer);
            kSerializerArray[10] = BuiltinSerializersKt.getNullable(kSerializer);
            kSerializerArray[11] = BuiltinSerializersKt.getNullable(new ArrayListSerializer((KSerializer)ParameterDto.Companion.serializer()));
            kSerializerArray[12] = BuiltinSerializersKt.getNullable(new ArrayListSerializer((KSerializer)ServiceOfferPropertyDto.$serializer.INSTANCE));
            return kSerializerArray;
        }

        @Override
        @NotNull
        public SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }

        static {
            // Creates the singleton first so the descriptor can refer to it, then registers the
            // thirteen element names in index order. The true flag marks each element optional,
            // which is why decoding accepts input with any field missing. The first constructor
            // argument is the serial name formats report for this type, and 13 is the element
            // count.
            $serializer instance;
            INSTANCE = instance = new $serializer();
            PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.ServiceOfferDto", (GeneratedSerializer<?>)instance, 13);
            descriptor.addElement("id", true);
            descriptor.addElement("flow", true);
            descriptor.addElement("name", true);
            descriptor.addElement("description", true);
            descriptor.addElement("product", true);
            descriptor.addElement("provider", true);
            descriptor.addElement("requirements", true);
            descriptor.addElement("price", true);
            descriptor.addElement("estimatedPrice", true);
            descriptor.addElement("currency", true);
            descriptor.addElement("context", true);
            descriptor.addElement("parameters", true);
            descriptor.addElement("properties", true);
            $$serialDesc = (SerialDescriptor)descriptor;
        }
    }

    /**
     * Gives static-style access to the serializer; the constructor that takes a
     * DefaultConstructorMarker only delegates to the no-argument one and is the one the static
     * Companion field uses.
     */
    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final KSerializer<ServiceOfferDto> serializer() {
            return $serializer.INSTANCE;
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
