/*
 * Wraps a single required operationId string for kotlinx.serialization. The $serializer singleton
 * owns a one-element descriptor. deserialize reads index 0 into a local, records it as bit 1 of
 * seenFields and hands both to the only constructor, which throws when that bit is missing.
 * serialize writes operationId unconditionally because the element is required. equals, hashCode
 * and toString depend on operationId alone.
 */
package de.talnolor.booking.service;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.UnknownFieldException;

@kotlinx.serialization.Serializable
public final class OperationIdResponseDto {
    public static final Companion Companion = new Companion(null);
    /**
     * Set once by the constructor. There is no no-argument constructor, so a caller that builds an
     * instance directly must pass a mask with bit 1 set.
     */
    public final String operationId;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the shared INSTANCE, so all callers use one descriptor.
         */
        public final KSerializer<OperationIdResponseDto> serializer() {
            return OperationIdResponseDto.$serializer.INSTANCE;
        }
    }

    /**
     * Bit 1 marks operationId as decoded. When it is missing, throwMissingFieldException is called and the constructor
     * never completes normally.
     */
    public OperationIdResponseDto(int seenFields, String operationId) {
        if (1 != (seenFields & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 1, OperationIdResponseDto.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.operationId = operationId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OperationIdResponseDto) {
                OperationIdResponseDto other = (OperationIdResponseDto) obj;
                // areEqual also treats two null ids as equal, so equality rests entirely on
                // operationId.
                if (Intrinsics.areEqual(this.operationId, other.operationId)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String operationId = this.operationId;
        // A null id hashes to 0. Otherwise the string's own hash is returned unchanged, so equal
        // ids give equal hashes.
        return operationId != null ? operationId.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Prints as OperationIdResponseDto(operationId=value).
        return new StringBuilder("OperationIdResponseDto(operationId=").append(this.operationId).append(")").toString();
    }

    public static final class $serializer implements GeneratedSerializer<OperationIdResponseDto> {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor serialDesc;

        static {
            PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.OperationIdResponseDto", INSTANCE, 1);
            // The false flag marks operationId as required, and the constructor enforces this
            // through bit 1.
            descriptor.addElement("operationId", false);
            serialDesc = descriptor;
        }

        private $serializer() {
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return serialDesc;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // One entry for the one element. Unlike the optional fields in the other DTOs, the
            // string serializer is not wrapped as nullable.
            return new KSerializer[]{StringSerializer.INSTANCE};
        }

        @Override
        public OperationIdResponseDto deserialize(Decoder decoder) {
            int seenFields;
            String operationId;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = serialDesc;
            kotlinx.serialization.encoding.CompositeDecoder input = decoder.beginStructure(descriptor);
            // Example: input with no operationId key ends the loop with decodedFields 0, so
            // seenFields is 0. Then 1 != 0 holds, and the constructor throws the missing-field
            // exception with this descriptor.
            if (!input.decodeSequentially()) {
                operationId = null;
                int decodedFields = 0;
                while (true) {
                    int index = input.decodeElementIndex(descriptor);
                    if (index == -1) {
                        seenFields = decodedFields;
                        break;
                    } else if (index != 0) {
                        throw new UnknownFieldException(index);
                    } else {
                        // A repeated operationId key overwrites the earlier value, and OR-ing bit
                        // 1 again leaves the mask unchanged.
                        operationId = input.decodeStringElement(descriptor, 0);
                        decodedFields |= 1;
                    }
                }
            } else {
                // When decodeSequentially() reports true, the single element is read directly. Integer.MAX_VALUE
                // sets bit 1, so the required check passes.
                operationId = input.decodeStringElement(descriptor, 0);
                seenFields = Integer.MAX_VALUE;
            }
            // The structure is closed before construction, so a missing-field exception is raised
            // only after the whole object has been read.
            input.endStructure(descriptor);
            return new OperationIdResponseDto(seenFields, operationId);
        }

        @Override
        public void serialize(Encoder encoder, OperationIdResponseDto value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = serialDesc;
            kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(descriptor);
            Intrinsics.checkNotNullParameter(value, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(descriptor, "serialDesc");
            // Written with no null or default check, because the element is required and every
            // decoded instance carries it.
            output.encodeStringElement(descriptor, 0, value.operationId);
            output.endStructure(descriptor);
        }
    }
}
