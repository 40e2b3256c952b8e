/*
 * Pairs two string identifiers into one value and serializes it with kotlinx.serialization. equals
 * and hashCode compare both strings, so instances with equal content match in hash-based
 * collections. Both ids are optional and null by default. The nested $serializer omits null ids
 * unless the format requests defaults, and when decoding it tracks the elements it has seen in a
 * bit mask that the mask constructor uses to keep or null each field.
 * IdentityCardCheckMobilityProvider writes and reads its id element through this serializer.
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
public final class IdentityCardCheckMobilityProviderId {
    public static final Companion Companion = new Companion(null);
    
    public final String identityCardCheckId;
    
    public final String mobilityProviderId;
    
    public IdentityCardCheckMobilityProviderId() {
        identityCardCheckId = null;
        mobilityProviderId = null;
    }
    
    // Used by the serializer; bit n of mask is set when element n was read.
    public IdentityCardCheckMobilityProviderId(int mask, String identityCardCheckId, String mobilityProviderId) {
        if ((mask & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(mask, 0, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // Bit 1 is identityCardCheckId and bit 2 is mobilityProviderId; e.g. input carrying only
        // mobilityProviderId gives mask 2, so identityCardCheckId is set to null.
        if ((mask & 1) != 0) {
            this.identityCardCheckId = identityCardCheckId;
        } else {
            this.identityCardCheckId = null;
        }
        if ((mask & 2) != 0) {
            this.mobilityProviderId = mobilityProviderId;
        } else {
            this.mobilityProviderId = null;
        }
    }
    
    @Override
    public boolean equals(Object o) {
        // Both strings are compared with null-safe equality, so a pair in which one id is null
        // still equals another pair with the same null and the same other id.
        if (this != o) {
            if (o instanceof IdentityCardCheckMobilityProviderId) {
                IdentityCardCheckMobilityProviderId id = (IdentityCardCheckMobilityProviderId) o;
                if (Intrinsics.areEqual(identityCardCheckId, id.identityCardCheckId) && Intrinsics.areEqual(mobilityProviderId, id.mobilityProviderId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        String identityCardCheckId = this.identityCardCheckId;
        // Computes 31 * hash(identityCardCheckId) + hash(mobilityProviderId), with null counted as
        // 0; both null gives 0, and only the second id set gives that string's hash.
        int result = (identityCardCheckId != null ? identityCardCheckId.hashCode() : 0) * 31;
        String mobilityProviderId = this.mobilityProviderId;
        return result + (mobilityProviderId != null ? mobilityProviderId.hashCode() : 0);
    }
    
    @Override
    public String toString() {
        return new StringBuilder("IdentityCardCheckMobilityProviderId(identityCardCheckId=").append(identityCardCheckId)
                .append(", mobilityProviderId=").append(mobilityProviderId).append(")").toString();
    }
    
    /**
     * Singleton serializer; index 0 is identityCardCheckId and index 1 is mobilityProviderId, and
     * that numbering must match the addElement order below.
     */
    public static final class $serializer implements GeneratedSerializer<IdentityCardCheckMobilityProviderId> {
        public static final $serializer INSTANCE = new $serializer();
        
        private static final SerialDescriptor $$serialDesc;
        
        static {
            PluginGeneratedSerialDescriptor $$serialDesc$2 = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.IdentityCardCheckMobilityProviderId", INSTANCE, 2);
            // true marks each id as optional, so input that lacks one decodes to null instead of
            // raising a missing-field error.
            $$serialDesc$2.addElement("identityCardCheckId", true);
            $$serialDesc$2.addElement("mobilityProviderId", true);
        
            $$serialDesc = $$serialDesc$2;
        }
        
        private $serializer() {
        }
        
        @Override
        public SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }
        
        @Override
        public void serialize(Encoder encoder, IdentityCardCheckMobilityProviderId value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            
            SerialDescriptor serialDesc = $$serialDesc;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            Intrinsics.checkNotNullParameter(value, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
            
            // Each id is written only when non-null or when the format asks for defaults; with
            // both ids null and defaults off, the structure is written with no elements.
            if (!Intrinsics.areEqual(value.identityCardCheckId, null) || output.shouldEncodeElementDefault(serialDesc, 0)) {
                output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, value.identityCardCheckId);
            }
            if (!Intrinsics.areEqual(value.mobilityProviderId, null) || output.shouldEncodeElementDefault(serialDesc, 1)) {
                output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, value.mobilityProviderId);
            }
            
            output.endStructure(serialDesc);
        }
        
        @Override
        public IdentityCardCheckMobilityProviderId deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            
            SerialDescriptor serialDesc = $$serialDesc;
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            int bitMask$0;
            
            String identityCardCheckId;
            String mobilityProviderId;
            
            // Key-by-key path for formats that cannot promise order: read indices until
            // decodeElementIndex returns -1, and reject any index other than 0 or 1 with
            // UnknownFieldException.
            if (!input.decodeSequentially()) {
                boolean isBreak = false;
                identityCardCheckId = null;
                mobilityProviderId = null;
                bitMask$0 = 0;
                while (!isBreak) {
                    int it = input.decodeElementIndex(serialDesc);
                    switch (it) {
                        case 0:
                            // The current value is passed as the old value, so a key that appears
                            // twice is simply decoded again and its bit stays set.
                            identityCardCheckId = input.decodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, identityCardCheckId);
                            bitMask$0 |= 1;
                            break;
                        case 1:
                            mobilityProviderId = input.decodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, mobilityProviderId);
                            bitMask$0 |= 2;
                            break;
                        case -1:
                            isBreak = true;
                            break;
                        default:
                            throw new UnknownFieldException(it);
                    }
                }
            } else {
                identityCardCheckId = input.decodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, null);
                mobilityProviderId = input.decodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, null);
                // All bits are set because sequential decoding has read both elements.
                bitMask$0 = Integer.MAX_VALUE;
            }
            
            input.endStructure(serialDesc);
            return new IdentityCardCheckMobilityProviderId(bitMask$0, identityCardCheckId, mobilityProviderId);
        }
        
        @Override
        public KSerializer<?>[] childSerializers() {
            // Element serializers in index order, both nullable because either id may be null.
            return new KSerializer<?>[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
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
        public final KSerializer<IdentityCardCheckMobilityProviderId> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
