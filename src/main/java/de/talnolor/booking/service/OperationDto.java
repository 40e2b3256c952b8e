/*
 * Abstract base for operation objects. Companion.serializer() returns a new PolymorphicSerializer
 * keyed on OperationDto's class on each call, so the concrete subclass is resolved at run time.
 * Each subclass supplies getOperationName().
 */
package de.talnolor.booking.service;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

@kotlinx.serialization.Serializable
public abstract class OperationDto {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final KSerializer<OperationDto> serializer() {
            return new kotlinx.serialization.PolymorphicSerializer<>(Reflection.getOrCreateKotlinClass(OperationDto.class));
        }
    }

    public OperationDto() {
    }

    public static final void writeSelf(OperationDto operationDto, kotlinx.serialization.encoding.CompositeEncoder output, SerialDescriptor serialDesc) {
    }

    /**
     * Each concrete subclass returns its own name here, and the base class stores no state.
     */
    public abstract String getOperationName();

    public OperationDto(int seenFields) {
    }
}
