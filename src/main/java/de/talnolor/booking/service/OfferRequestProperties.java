/*
 * Describes an empty serializable object for kotlinx.serialization. The nested $serializer
 * singleton holds a descriptor with zero elements, writes nothing between beginStructure and
 * endStructure, and on reading accepts only a structure that holds no elements.
 * Companion.serializer() hands out that singleton, and deserialize builds the instance through the
 * seenFields constructor once the structure has been closed. The class is not final, so other
 * classes can extend it.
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
public class OfferRequestProperties {
    /**
     * Static holder through which callers reach serializer(). The null argument selects the marker
     * constructor, which only forwards to the no-argument one.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the shared INSTANCE rather than a new serializer, so every caller gets the same
         * descriptor object.
         */
        public final KSerializer<OfferRequestProperties> serializer() {
            return OfferRequestProperties.$serializer.INSTANCE;
        }
    }

    public OfferRequestProperties() {
    }

    /**
     * Constructor used by deserialize. seenFields is the bit mask of decoded elements, and with no
     * elements there are no field bits to copy.
     */
    public OfferRequestProperties(int seenFields) {
        if ((seenFields & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 0, OfferRequestProperties.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
    }

    /**
     * Writes the object's elements. With none to write, the method only checks its output and
     * descriptor arguments, so serialize emits an empty structure.
     */
    public static final void writeSelf(OfferRequestProperties self, kotlinx.serialization.encoding.CompositeEncoder output, SerialDescriptor serialDesc) {
        Intrinsics.checkNotNullParameter(output, "output");
        Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
    }

    public static final class $serializer implements GeneratedSerializer<OfferRequestProperties> {
        public static final $serializer INSTANCE = new $serializer();
        /**
         * The third argument is the element count. Zero means the descriptor lists no names, so no
         * element index can match a property.
         */
        private static final SerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.OfferRequestProperties", INSTANCE, 0);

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
            // Empty because there are no properties to decode, which matches the descriptor's
            // element count of zero.
            return new KSerializer[0];
        }

        @Override
        public OfferRequestProperties deserialize(Decoder decoder) {
            int seenFields;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = serialDesc;
            kotlinx.serialization.encoding.CompositeDecoder input = decoder.beginStructure(descriptor);
            // When decodeSequentially() reports true, the element loop is skipped and every bit of seenFields is
            // set.
            if (input.decodeSequentially()) {
                seenFields = Integer.MAX_VALUE;
            } else {
                int decodedFields = 0;
                while (true) {
                    // -1 ends the loop. No element exists, so any other index is unknown and
                    // throws UnknownFieldException.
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
            // Called after the element loop and before construction, pairing with the
            // beginStructure call above.
            input.endStructure(descriptor);
            return new OfferRequestProperties(seenFields);
        }

        @Override
        public void serialize(Encoder encoder, OfferRequestProperties value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = serialDesc;
            kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(descriptor);
            // writeSelf runs between beginStructure and endStructure, the same bracket deserialize
            // uses, so the encoded and decoded shapes match.
            OfferRequestProperties.writeSelf(value, output, descriptor);
            output.endStructure(descriptor);
        }
    }
}
