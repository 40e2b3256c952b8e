/*
 * Writes a LogEvent as protobuf fields through a ProtoWriterBase. eventsDroppedCount goes out as a
 * long under field number 1, and reason as an int under field number 3.
 */
package ellazo;

import java.io.IOException;
import java.util.HashMap;

/**
 * Encodes LogEvent messages.
 */
public final class LogEventEncoder implements ObjectEncoder {

    public static final FieldDescriptor eventsDroppedCountDescriptor;
    public static final FieldDescriptor reasonDescriptor;
    public static final LogEventEncoder INSTANCE;

    @Override
    public final void encode(Object value, Object context) throws IOException {
        LogEvent logEvent = (LogEvent) value;
        ProtoWriterBase protoWriterBase = (ProtoWriterBase) context;
        // Both arguments are cast unchecked, so a wrong value or context type throws
        // ClassCastException.
        protoWriterBase.encodeLong(eventsDroppedCountDescriptor, logEvent.eventsDroppedCount);
        protoWriterBase.encodeInt(reasonDescriptor, logEvent.reason);
    }

    static {
        INSTANCE = new LogEventEncoder();
        // Each descriptor carries its protobuf field number as a ProtobufField annotation, built
        // from a one-entry map.
        HashMap hashMap = MapFactory.singletonMap(ProtobufField.class, new ProtobufFieldImpl(1));
        eventsDroppedCountDescriptor =  new FieldDescriptor("eventsDroppedCount", ProtobufAnnotations.of(hashMap));

        hashMap = MapFactory.singletonMap(ProtobufField.class, new ProtobufFieldImpl(3));
        reasonDescriptor = new FieldDescriptor("reason", ProtobufAnnotations.of(hashMap));
    }
}
