/*
 * Wraps a required list of approval entries and converts it with kotlinx.serialization. Its single
 * element is marked required, so the serializer writes it unconditionally, and deserialization
 * fails with a missing-field error when the input lacks it. The one-argument constructor builds
 * instances in code; the mask constructor is used by the serializer after decoding.
 */
package de.talnolor.booking.service;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.UnknownFieldException;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@Serializable
public final class IdentityCardCheckRequestDto {
    public static final Companion Companion = new Companion(null);
    
    public final List<MobilityProviderApprovalEntryDto> mobilityProviders;
    
    /**
     * Stores the given list reference as is, so later changes to that list show through this
     * object.
     */
    public IdentityCardCheckRequestDto(List<MobilityProviderApprovalEntryDto> mobilityProviders) {
        this.mobilityProviders = mobilityProviders;
    }
    
    // Used by the serializer; "mobilityProviders" is required, so bit 0 of mask must be set.
    public IdentityCardCheckRequestDto(int mask, List<MobilityProviderApprovalEntryDto> mobilityProviders) {
        // Input without the key leaves mask at 0, so 0 & 1 differs from 1 and
        // throwMissingFieldException reports the element set in the required mask 1 but not seen,
        // which is mobilityProviders; sequential decoding passes Integer.MAX_VALUE and always
        // passes this check.
        if (1 != (mask & 1)) {
            PluginExceptionsKt.throwMissingFieldException(mask, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.mobilityProviders = mobilityProviders;
    }
    
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof IdentityCardCheckRequestDto) {
                IdentityCardCheckRequestDto dto = (IdentityCardCheckRequestDto) o;
                if (Intrinsics.areEqual(mobilityProviders, dto.mobilityProviders)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        List<MobilityProviderApprovalEntryDto> mobilityProviders = this.mobilityProviders;
        // With a single field, the hash is the list's hash, or 0 when the list is null.
        return mobilityProviders != null ? mobilityProviders.hashCode() : 0;
    }
    
    @Override
    public String toString() {
        return new StringBuilder("IdentityCardCheckRequestDto(mobilityProviders=").append(mobilityProviders).append(")").toString();
    }
    
    public static final class $serializer implements GeneratedSerializer<IdentityCardCheckRequestDto> {
        public static final $serializer INSTANCE = new $serializer();
        
        private static final SerialDescriptor $$serialDesc;
        
        static {
            PluginGeneratedSerialDescriptor $$serialDesc$2 = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.IdentityCardCheckRequestDto", INSTANCE, 1);
            // false marks the element required, which is what lets the missing-field check above
            // name it.
            $$serialDesc$2.addElement("mobilityProviders", false);
        
            $$serialDesc = $$serialDesc$2;
        }
        
        private $serializer() {
        }
        
        @Override
        public SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }
        
        @Override
        public void serialize(Encoder encoder, IdentityCardCheckRequestDto value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            
            SerialDescriptor serialDesc = $$serialDesc;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            Intrinsics.checkNotNullParameter(value, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
            
            // Written with no shouldEncodeElementDefault test and with the non-nullable list
            // serializer, because a required element has no default to skip.
            output.encodeSerializableElement(serialDesc, 0, new ArrayListSerializer<>(MobilityProviderApprovalEntryDto.Companion.serializer()), value.mobilityProviders);
            
            output.endStructure(serialDesc);
        }
        
        @Override
        public IdentityCardCheckRequestDto deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            
            SerialDescriptor serialDesc = $$serialDesc;
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            int bitMask$0;
            
            List<MobilityProviderApprovalEntryDto> mobilityProviders = null;
            
            if (!input.decodeSequentially()) {
                boolean isBreak = false;
                bitMask$0 = 0;
                while (!isBreak) {
                    int it = input.decodeElementIndex(serialDesc);
                    switch (it) {
                        case 0:
                            // Uses the non-nullable decode form, unlike the optional fields of the
                            // other types in this package, and sets bit 0 so the constructor's
                            // required check passes.
                            mobilityProviders = (List) input.decodeSerializableElement(serialDesc, 0, new ArrayListSerializer(MobilityProviderApprovalEntryDto.Companion.serializer()), mobilityProviders);
                            bitMask$0 |= 1;
                            break;
                        // If the structure ends before index 0 was read, the mask is still 0 and
                        // the constructor throws.
                        case -1:
                            isBreak = true;
                            break;
                        default:
                            throw new UnknownFieldException(it);
                    }
                }
            } else {
                mobilityProviders = (List) input.decodeSerializableElement(serialDesc, 0, new ArrayListSerializer(MobilityProviderApprovalEntryDto.Companion.serializer()), null);
                bitMask$0 = Integer.MAX_VALUE;
            }
            
            input.endStructure(serialDesc);
            return new IdentityCardCheckRequestDto(bitMask$0, mobilityProviders);
        }
        
        @Override
        public KSerializer<?>[] childSerializers() {
            // Not wrapped as nullable, matching the non-nullable encode and decode calls for this
            // element.
            return new KSerializer<?>[]{new ArrayListSerializer<>(MobilityProviderApprovalEntryDto.Companion.serializer())};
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
        public final KSerializer<IdentityCardCheckRequestDto> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
