/*
 * Encodes an object into a byte stream by picking the ObjectEncoder registered for its exact
 * runtime class. It runs that encoder with a fresh ProtoWriter carrying the same object encoders,
 * value encoders and fallback.
 */
package ellazo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

    public final class ValueEncoder2 {

        public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
        public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
        public final ObjectEncoder<Object> fallbackEncoder;

        public ValueEncoder2(HashMap objectEncoders, HashMap valueEncoders, DefaultObjectEncoder fallbackEncoder) {
            this.objectEncoders = objectEncoders;
            this.valueEncoders = valueEncoders;
            this.fallbackEncoder = fallbackEncoder;
        }

        public final void encode(Object object, ByteArrayOutputStream outputStream) throws IOException {
            ProtoWriter writer = new ProtoWriter(outputStream, this.objectEncoders, this.valueEncoders, this.fallbackEncoder);
            // The lookup uses getClass exactly, so an instance of an unregistered subclass throws
            // EncodingException and no encoder runs; a null object fails earlier, at getClass.
            ObjectEncoder<Object> encoder = (ObjectEncoder<Object>) this.objectEncoders.get(object.getClass());
            if (encoder == null) {
                throw new EncodingException("No encoder for " + String.valueOf(object.getClass()));
            }
            encoder.encode(object, writer);
        }

        public static final class Builder implements Configurator<Builder> {
            /**
             * A single DefaultObjectEncoder, created when Builder is initialized and shared
             * through this constant.
             */
            public final static DefaultObjectEncoder DEFAULT_ENCODER = new DefaultObjectEncoder();
        }
    }
