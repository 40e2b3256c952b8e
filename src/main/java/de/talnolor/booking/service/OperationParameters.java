/*
 * Represents a set of operation parameters with no properties of its own, serialized through
 * kotlinx.serialization as an empty structure. The nested $serializer singleton supplies a
 * descriptor with zero elements. serialize opens a structure, calls writeSelf, which writes
 * nothing, and closes it. deserialize rejects any element index and builds the object from the
 * resulting seenFields mask. The class is open for subclassing, and Companion.serializer() returns
 * the same singleton each time.
 */
package de.talnolor.booking.service;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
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
public class OperationParameters {
    /**
     * Created with null to select the marker constructor, which only forwards to the no-argument
     * one.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final KSerializer<OperationParameters> serializer() {
            return OperationParameters.$serializer.INSTANCE;
        }
    }

    public OperationParameters() {
    }

    /**
     * Target of deserialize. seenFields records the decoded elements, and with no elements nothing
     * is assigned.
     */
    public OperationParameters(int seenFields) {
        if ((seenFields & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 0, OperationParameters.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
    }

    /**
     * There are no elements to write, so only the output and descriptor arguments are checked.
     */
    public static final void writeSelf(OperationParameters self, kotlinx.serialization.encoding.CompositeEncoder output, SerialDescriptor serialDesc) {
        Intrinsics.checkNotNullParameter(output, "output");
        Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
    }

    public static final class $serializer implements GeneratedSerializer<OperationParameters> {
        public static final $serializer INSTANCE = new $serializer();
        /**
         * Zero elements means that no index other than -1 reaches a normal path in the decoding
         * loop below.
         */
        private static final SerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.OperationParameters", INSTANCE, 0);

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
            // Returns an empty array to match the zero-element descriptor.
            return new KSerializer[0];
        }

        @Override
        public OperationParameters deserialize(Decoder decoder) {
            int seenFields;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = serialDesc;
            kotlinx.serialization.encoding.CompositeDecoder input = decoder.beginStructure(descriptor);
            // When decodeSequentially() reports true, no elements are read and all bits of seenFields are set.
            if (input.decodeSequentially()) {
                seenFields = Integer.MAX_VALUE;
            } else {
                int decodedFields = 0;
                while (true) {
                    // -1 ends decoding. Any other index has no matching element and throws UnknownFieldException.
                    int index = input.decodeElementIndex(descriptor);
                    if (index == -1) {
                        seenFields = decodedFields;
                        break;
                    }
                    switch (index) {
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }
            // Called after the loop and before construction, pairing with the beginStructure call
            // above.
            input.endStructure(descriptor);
            return new OperationParameters(seenFields);
        }

        @Override
        public void serialize(Encoder encoder, OperationParameters value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = serialDesc;
            kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(descriptor);
            // Nothing is emitted between beginStructure and endStructure, so the encoded form is
            // an empty structure.
            OperationParameters.writeSelf(value, output, descriptor);
            output.endStructure(descriptor);
        }
    }
}
