/*
 * Holds an id object made of two strings, a date-time kept as a plain string, and an approval
 * entry, and converts them with kotlinx.serialization. All three fields are optional and default
 * to null. The nested $serializer omits null fields unless the format requests defaults, and
 * records the elements it read in a bit mask that the mask constructor maps to values or nulls.
 * The id and the entry are encoded through their own types' serializers, so this serializer nests
 * their structures inside its own. equals and hashCode work over all three fields.
 */
package de.talnolor.booking.service;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.UnknownFieldException;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

@Serializable
public final class IdentityCardCheckMobilityProvider {
    public static final Companion Companion = new Companion(null);
    
    public final IdentityCardCheckMobilityProviderId id;
    
    /**
     * Kept as an unparsed string; StringSerializer passes it through unchanged, so no date format
     * is checked here.
     */
    public final String pdfUploadDateTime;
    
    public final MobilityProviderApprovalEntryDto mobilityProvider;
    
    public IdentityCardCheckMobilityProvider() {
        id = null;
        pdfUploadDateTime = null;
        mobilityProvider = null;
    }
    
    // Used by the serializer; bit n of mask is set when element n was read.
    public IdentityCardCheckMobilityProvider(int mask, IdentityCardCheckMobilityProviderId id, String pdfUploadDateTime,
            MobilityProviderApprovalEntryDto mobilityProvider) {
        if ((mask & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(mask, 0, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // Bits 1, 2 and 4 stand for id, pdfUploadDateTime and mobilityProvider; e.g. input with id
        // and mobilityProvider but no timestamp gives mask 1 | 4 = 5, so only pdfUploadDateTime
        // ends up null.
        if ((mask & 1) != 0) {
            this.id = id;
        } else {
            this.id = null;
        }
        if ((mask & 2) != 0) {
            this.pdfUploadDateTime = pdfUploadDateTime;
        } else {
            this.pdfUploadDateTime = null;
        }
        if ((mask & 4) != 0) {
            this.mobilityProvider = mobilityProvider;
        } else {
            this.mobilityProvider = null;
        }
    }
    
    @Override
    public boolean equals(Object o) {
        // The nested id and entry are compared through their own equals methods, so two separately
        // decoded copies with the same content are equal.
        if (this != o) {
            if (o instanceof IdentityCardCheckMobilityProvider) {
                IdentityCardCheckMobilityProvider provider = (IdentityCardCheckMobilityProvider) o;
                if (Intrinsics.areEqual(id, provider.id) && Intrinsics.areEqual(pdfUploadDateTime, provider.pdfUploadDateTime)
                        && Intrinsics.areEqual(mobilityProvider, provider.mobilityProvider)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        IdentityCardCheckMobilityProviderId id = this.id;
        // Folds as (hash(id) * 31 + hash(pdfUploadDateTime)) * 31 + hash(mobilityProvider), with
        // null counted as 0; all fields null gives 0, and only mobilityProvider set gives that
        // entry's hash unchanged.
        int result = (id != null ? id.hashCode() : 0) * 31;
        String pdfUploadDateTime = this.pdfUploadDateTime;
        int result1 = (result + (pdfUploadDateTime != null ? pdfUploadDateTime.hashCode() : 0)) * 31;
        MobilityProviderApprovalEntryDto mobilityProvider = this.mobilityProvider;
        return result1 + (mobilityProvider != null ? mobilityProvider.hashCode() : 0);
    }
    
    @Override
    public String toString() {
        return new StringBuilder("IdentityCardCheckMobilityProvider(id=").append(id).append(", pdfUploadDateTime=").append(pdfUploadDateTime)
                .append(", mobilityProvider=").append(mobilityProvider).append(")").toString();
    }
    
    /**
     * Singleton serializer; indices 0, 1 and 2 follow the addElement order in the static block and
     * must stay aligned with the switch cases, the encode calls and childSerializers.
     */
    public static final class $serializer implements GeneratedSerializer<IdentityCardCheckMobilityProvider> {
        public static final $serializer INSTANCE = new $serializer();
        
        private static final SerialDescriptor $$serialDesc;
        
        static {
            // The serial name is the fully qualified class name, and the element count 3 must
            // match the number of addElement calls that follow.
            PluginGeneratedSerialDescriptor $$serialDesc$2 = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.IdentityCardCheckMobilityProvider", INSTANCE, 3);
            $$serialDesc$2.addElement("id", true);
            $$serialDesc$2.addElement("pdfUploadDateTime", true);
            $$serialDesc$2.addElement("mobilityProvider", true);
        
            $$serialDesc = $$serialDesc$2;
        }
        
        private $serializer() {
        }
        
        @Override
        public SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }
        
        @Override
        public void serialize(Encoder encoder, IdentityCardCheckMobilityProvider value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            
            SerialDescriptor serialDesc = $$serialDesc;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            Intrinsics.checkNotNullParameter(value, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
            
            // Each element is written only when it is non-null or the format asks for defaults, so
            // in the usual case a null field is absent from the output instead of written as null.
            if (!Intrinsics.areEqual(value.id, null) || output.shouldEncodeElementDefault(serialDesc, 0)) {
                // The id goes through IdentityCardCheckMobilityProviderId's serializer, so it
                // appears as a nested structure holding its two strings.
                output.encodeNullableSerializableElement(serialDesc, 0, IdentityCardCheckMobilityProviderId.$serializer.INSTANCE, value.id);
            }
            if (!Intrinsics.areEqual(value.pdfUploadDateTime, null) || output.shouldEncodeElementDefault(serialDesc, 1)) {
                output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, value.pdfUploadDateTime);
            }
            if (!Intrinsics.areEqual(value.mobilityProvider, null) || output.shouldEncodeElementDefault(serialDesc, 2)) {
                output.encodeNullableSerializableElement(serialDesc, 2, MobilityProviderApprovalEntryDto.Companion.serializer(), value.mobilityProvider);
            }
            
            output.endStructure(serialDesc);
        }
        
        @Override
        public IdentityCardCheckMobilityProvider deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            
            SerialDescriptor serialDesc = $$serialDesc;
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            int bitMask$0;
            
            IdentityCardCheckMobilityProviderId id = null;
            String pdfUploadDateTime;
            MobilityProviderApprovalEntryDto mobilityProvider;
            
            // Key-by-key path: elements may come in any order or not at all, and a missing element
            // leaves its bit clear, so the constructor stores null.
            if (!input.decodeSequentially()) {
                boolean isBreak = false;
                pdfUploadDateTime = null;
                mobilityProvider = null;
                bitMask$0 = 0;
                while (!isBreak) {
                    int it = input.decodeElementIndex(serialDesc);
                    switch (it) {
                        case 0:
                            id = input.decodeNullableSerializableElement(serialDesc, 0, IdentityCardCheckMobilityProviderId.$serializer.INSTANCE, id);
                            bitMask$0 |= 1;
                            break;
                        case 1:
                            pdfUploadDateTime = input.decodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, pdfUploadDateTime);
                            bitMask$0 |= 2;
                            break;
                        case 2:
                            // The current entry is passed as the old value, so a repeated key
                            // still sets bit 4 only once.
                            mobilityProvider = input.decodeNullableSerializableElement(serialDesc, 2, MobilityProviderApprovalEntryDto.Companion.serializer(), mobilityProvider);
                            bitMask$0 |= 4;
                            break;
                        case -1:
                            isBreak = true;
                            break;
                        default:
                            throw new UnknownFieldException(it);
                    }
                }
            } else {
                id = input.decodeNullableSerializableElement(serialDesc, 0, IdentityCardCheckMobilityProviderId.$serializer.INSTANCE, null);
                pdfUploadDateTime = input.decodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, null);
                mobilityProvider = input.decodeNullableSerializableElement(serialDesc, 2, MobilityProviderApprovalEntryDto.Companion.serializer(), null);
                // Reading in order consumes all three elements, so every bit is set and the
                // constructor keeps each value.
                bitMask$0 = Integer.MAX_VALUE;
            }
            
            input.endStructure(serialDesc);
            return new IdentityCardCheckMobilityProvider(bitMask$0, id, pdfUploadDateTime, mobilityProvider);
        }
        
        @Override
        public KSerializer<?>[] childSerializers() {
            // Element serializers in index order, each made nullable to match fields whose default
            // is null.
            return new KSerializer<?>[]{BuiltinSerializersKt.getNullable(IdentityCardCheckMobilityProviderId.$serializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(MobilityProviderApprovalEntryDto.Companion.serializer())};
        }
        
        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
    
    public static final class Companion {
        public Companion() {
        }
        
        public Companion(DefaultConstructorMarker marker) {
        }
        
        /**
         * Returns the shared singleton, so every caller uses the same descriptor.
         */
        public final KSerializer<IdentityCardCheckMobilityProvider> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
