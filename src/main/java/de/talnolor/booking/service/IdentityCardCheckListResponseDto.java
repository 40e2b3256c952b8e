/*
 * Holds a list of identity card check results and a total count, and converts them to and from any
 * kotlinx.serialization format. Both fields are optional and default to null. The nested
 * $serializer writes a field only when it is non-null or when the format asks for default values.
 * When reading, it records in a bit mask which fields arrived, and the mask constructor turns that
 * mask back into values or nulls. Companion.serializer() hands out the single $serializer, whose
 * descriptor fixes the element order (items, then totalCount) that every index in the serializer
 * relies on.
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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

@Serializable
public final class IdentityCardCheckListResponseDto {
    public static final Companion Companion = new Companion(null);
    
    /**
     * Null when the element was absent from the input or the no-argument constructor was used; an
     * empty list is a distinct value, and equals treats it as different from null.
     */
    public final List<IdentityCardCheckResultDto> items;
    
    /**
     * Set on its own; nothing in this class ties it to items.size().
     */
    public final Integer totalCount;
    
    public IdentityCardCheckListResponseDto() {
        items = null;
        totalCount = null;
    }
    
    // Used by the serializer; bit n of mask is set when element n was read.
    public IdentityCardCheckListResponseDto(int mask, List<IdentityCardCheckResultDto> items, Integer totalCount) {
        if ((mask & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(mask, 0, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // Example: input holding only totalCount gives mask 2, so 2 & 1 is 0, items becomes null
        // and totalCount keeps its decoded value.
        if ((mask & 1) != 0) {
            this.items = items;
        } else {
            this.items = null;
        }
        if ((mask & 2) != 0) {
            this.totalCount = totalCount;
        } else {
            this.totalCount = null;
        }
    }
    
    @Override
    public boolean equals(Object o) {
        // Compares both fields with null-safe equality, so two instances with null items and the
        // same count are equal; the reference test lets an object match itself without comparing
        // fields.
        if (this != o) {
            if (o instanceof IdentityCardCheckListResponseDto) {
                IdentityCardCheckListResponseDto dto = (IdentityCardCheckListResponseDto) o;
                if (Intrinsics.areEqual(items, dto.items) && Intrinsics.areEqual(totalCount, dto.totalCount)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        List<IdentityCardCheckResultDto> items = this.items;
        // Combines as 31 * hash(items) + hash(totalCount), with null counted as 0; e.g. null items
        // and totalCount 5 give 0 * 31 + 5 = 5.
        int result = (items != null ? items.hashCode() : 0) * 31;
        Integer totalCount = this.totalCount;
        return result + (totalCount != null ? totalCount.hashCode() : 0);
    }
    
    @Override
    public String toString() {
        return new StringBuilder("IdentityCardCheckListResponseDto(items=").append(items).append(", totalCount=").append(totalCount)
                .append(")").toString();
    }
    
    /**
     * Singleton serializer; index 0 means items and index 1 means totalCount, so reordering the
     * addElement calls would require renumbering every switch case and encode call to match.
     */
    public static final class $serializer implements GeneratedSerializer<IdentityCardCheckListResponseDto> {
        public static final $serializer INSTANCE = new $serializer();
        
        private static final SerialDescriptor $$serialDesc;
        
        static {
            PluginGeneratedSerialDescriptor $$serialDesc$2 = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.IdentityCardCheckListResponseDto", INSTANCE, 2);
            // The true flag marks the element optional, so deserialize can finish without it
            // instead of failing with a missing-field error.
            $$serialDesc$2.addElement("items", true);
            $$serialDesc$2.addElement("totalCount", true);
        
            $$serialDesc = $$serialDesc$2;
        }
        
        private $serializer() {
        }
        
        @Override
        public SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }
        
        @Override
        public void serialize(Encoder encoder, IdentityCardCheckListResponseDto value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            
            SerialDescriptor serialDesc = $$serialDesc;
            // Every element write happens between beginStructure and the matching endStructure at
            // the end of the method.
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            Intrinsics.checkNotNullParameter(value, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
            
            // A null list is left out of the output unless the format's shouldEncodeElementDefault
            // asks for defaults, because null is this field's default.
            if (!Intrinsics.areEqual(value.items, null) || output.shouldEncodeElementDefault(serialDesc, 0)) {
                output.encodeNullableSerializableElement(serialDesc, 0, new ArrayListSerializer<>(IdentityCardCheckResultDto.Companion.serializer()), value.items);
            }
            if (!Intrinsics.areEqual(value.totalCount, null) || output.shouldEncodeElementDefault(serialDesc, 1)) {
                output.encodeNullableSerializableElement(serialDesc, 1, IntSerializer.INSTANCE, value.totalCount);
            }
            
            output.endStructure(serialDesc);
        }
        
        @Override
        public IdentityCardCheckListResponseDto deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            
            SerialDescriptor serialDesc = $$serialDesc;
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            int bitMask$0;
            
            List<IdentityCardCheckResultDto> items = null;
            Integer totalCount;
            
            // Formats that do not promise element order return false and are read key by key;
            // decodeElementIndex returns -1 when the structure ends, and any index other than 0 or
            // 1 throws UnknownFieldException.
            if (!input.decodeSequentially()) {
                boolean isBreak = false;
                totalCount = null;
                bitMask$0 = 0;
                while (!isBreak) {
                    int it = input.decodeElementIndex(serialDesc);
                    switch (it) {
                        case 0:
                            // The current value is passed as the old value, so a repeated key is
                            // decoded with the earlier result at hand; setting the same bit again
                            // changes nothing.
                            items = (List) input.decodeNullableSerializableElement(serialDesc, 0, new ArrayListSerializer(IdentityCardCheckResultDto.Companion.serializer()), items);
                            bitMask$0 |= 1;
                            break;
                        case 1:
                            totalCount = input.decodeNullableSerializableElement(serialDesc, 1, IntSerializer.INSTANCE, totalCount);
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
                items = (List) input.decodeNullableSerializableElement(serialDesc, 0, new ArrayListSerializer(IdentityCardCheckResultDto.Companion.serializer()), null);
                totalCount = input.decodeNullableSerializableElement(serialDesc, 1, IntSerializer.INSTANCE, null);
                // Sequential decoding reads every element, so all bits are set and the constructor
                // keeps each decoded value.
                bitMask$0 = Integer.MAX_VALUE;
            }
            
            input.endStructure(serialDesc);
            return new IdentityCardCheckListResponseDto(bitMask$0, items, totalCount);
        }
        
        @Override
        public KSerializer<?>[] childSerializers() {
            // Element serializers in descriptor order, each wrapped as nullable to match fields
            // that allow null.
            return new KSerializer<?>[]{BuiltinSerializersKt.getNullable(new ArrayListSerializer<>(IdentityCardCheckResultDto.Companion.serializer())),
                    BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE)};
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
        public final KSerializer<IdentityCardCheckListResponseDto> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
