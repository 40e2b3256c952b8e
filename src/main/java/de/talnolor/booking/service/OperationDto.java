package de.talnolor.booking.service;

import gk.f_2;
import gk.z_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Abstract and without serialized elements. Concrete subclasses provide getOperationName.
 */
@kotlinx.serialization.Serializable
public abstract class OperationDto {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(f_2 marker) {
            this();
        }

        /**
         * Builds a new serializer from the class reference on every call instead of returning a
         * shared instance.
         */
        public final KSerializer<OperationDto> serializer() {
            return new yk.d_2<>(z_2.a(OperationDto.class));
        }
    }

    public OperationDto() {
    }

    public static final void writeSelf(OperationDto operationDto, al.d_2 output, SerialDescriptor serialDesc) {
    }

    public abstract String getOperationName();

    public OperationDto(int seenFields) {
    }
}
