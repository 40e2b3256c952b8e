/*
 * Carries one optional returnToPlaceId as the parameters of a return-to-place operation and
 * serializes it as a subtype of OperationParameters. The $serializer descriptor lists only
 * returnToPlaceId, at index 0. On encoding, OperationParameters.writeSelf receives the same output
 * and descriptor before the subclass writes its own element. On decoding, the bit mask of read
 * elements goes to the mask constructor, which passes it to the OperationParameters constructor
 * and keeps returnToPlaceId only if bit 1 is set.
 */
package de.talnolor.booking.service;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class ReturnPlaceOperationParameters extends OperationParameters {

    /**
     * Id of the place to return to; null when it was not given or not present in the decoded
     * input.
     */
    public final String returnToPlaceId;

    /**
     * Leaves returnToPlaceId null, the same state as decoding an input that lacks the element.
     */
    public ReturnPlaceOperationParameters() {
        this.returnToPlaceId = null;
    }

    public ReturnPlaceOperationParameters(String returnToPlaceId) {
        this.returnToPlaceId = returnToPlaceId;
    }

    public static final ReturnPlaceOperationParameters.Companion Companion = new ReturnPlaceOperationParameters.Companion(null);

    /**
     * Only returnToPlaceId is compared, with null-tolerant Intrinsics.areEqual; no inherited state
     * takes part in equality.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ReturnPlaceOperationParameters) {
                ReturnPlaceOperationParameters parameters = (ReturnPlaceOperationParameters) o;
                if (Intrinsics.areEqual(returnToPlaceId, parameters.returnToPlaceId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * The hash is the id's own hash, or 0 for null, matching equals, which also looks only at
     * returnToPlaceId.
     */
    @Override
    public int hashCode() {
        return returnToPlaceId != null ? returnToPlaceId.hashCode() : 0;
    }

    @Override
    public String toString() {
        return new StringBuilder("ReturnPlaceOperationParameters(returnToPlaceId=").append(returnToPlaceId).append(")").toString();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }

        public final KSerializer<ReturnPlaceOperationParameters> serializer() {
            return ReturnPlaceOperationParameters.$serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer<ReturnPlaceOperationParameters> {
        public static final $serializer INSTANCE = new $serializer();

        private static final SerialDescriptor $$serialDesc;

        static {
            // A single optional element, so index 0 is the only valid index in deserialize and the
            // only bit the mask constructor checks.
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.ReturnPlaceOperationParameters", INSTANCE, 1);
            desc.addElement(
                    "returnToPlaceId", true
            );
            $$serialDesc = desc;
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            KSerializer<?> stringType = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);

            return new KSerializer[]{stringType};
        }

        @Override
        public ReturnPlaceOperationParameters deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = getDescriptor();

            CompositeDecoder input = decoder.beginStructure(descriptor);
            Object returnToPlaceId = null;
            int seen;

            // In sequential mode the one element is read directly, and Integer.MAX_VALUE marks it
            // present; the same full mask also reaches the OperationParameters constructor.
            if (input.decodeSequentially()) {
                returnToPlaceId = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, null);
                seen = Integer.MAX_VALUE;
            } else {
                seen = 0;

                loop:
                while (true) {
                    // Loops until decodeElementIndex returns -1. Index 0 stores the id and sets
                    // bit 1, and any other index raises UnknownFieldException, so an empty input
                    // object leaves seen at 0 and returnToPlaceId null.
                    int index = input.decodeElementIndex(descriptor);
                    switch (index) {
                        case -1:
                            break loop;
                        case 0:
                            returnToPlaceId = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, returnToPlaceId);
                            seen |= 1;
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }

            input.endStructure(descriptor);
            return new ReturnPlaceOperationParameters(seen, (String) returnToPlaceId);
        }

        @Override
        public void serialize(Encoder encoder, ReturnPlaceOperationParameters value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // Whatever writeSelf writes for the OperationParameters part comes before
            // returnToPlaceId, since both go to the same output inside one structure.
            OperationParameters.writeSelf(value, output, descriptor);
            if (value.returnToPlaceId != null || output.shouldEncodeElementDefault(descriptor, 0)) {
                output.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, value.returnToPlaceId);
            }
            output.endStructure(descriptor);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }
    }

    // seen1 is the bit mask of the properties present in the serialized form
    public ReturnPlaceOperationParameters(
            int seen1,
            String returnToPlaceId
    ) {
        // The mask is handed to the OperationParameters constructor first, as any Java superclass
        // call must come before the subclass sets its own fields.
        super(seen1);

        if ((seen1 & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seen1, 0, ReturnPlaceOperationParameters.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // Bit 1 set keeps the decoded id; otherwise it becomes null even if a value was passed.
        if ((seen1 & 0x1) != 0) {
            this.returnToPlaceId = returnToPlaceId;
        } else {
            this.returnToPlaceId = null;
        }
    }
}
