/*
 * Serializes objects into an output stream in the protobuf wire format. Each value is written as a
 * tag, which is the field number from the descriptor's ProtobufField property shifted left three
 * bits plus a wire type. The payload follows as a varint, a fixed-width little-endian number, or
 * length-prefixed bytes. Other values become nested messages through per-class encoders or a
 * fallback, with output briefly swapped to measure their length first. With skipDefault set, zero,
 * empty and false values write nothing.
 */
package ellazo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ProtoWriter implements ProtoWriterBase {
    public static final Charset utf8;
    /**
     * Value encoders keyed by exact class, consulted only when valueEncoders has no entry for that
     * class.
     */
    public final Map<Class<?>, ValueEncoder<?>> fieldEncoders;
    /**
     * Writes any value that no other branch of encodeValue handles, as a nested message.
     */
    public final ObjectEncoder<Object> fallbackEncoder;
    /**
     * Not final because encodeNested swaps it for a counting stream while measuring a nested
     * message.
     */
    public OutputStream output;
    /**
     * Message encoders keyed by exact runtime class, so a subclass needs its own entry.
     */
    public final Map<Class<?>, ObjectEncoder<?>> valueEncoders;
    /**
     * One context is shared by every value-encoder call, which is why encodeValue resets its
     * fields before each use.
     */
    public final ValueEncoderContext valueWriter;
    public static final FieldDescriptor keyDescriptor;
    public static final FieldDescriptor valueDescriptor;
    public static final NullEncoder lengthDelimitedWriter;

    public ProtoWriter(ByteArrayOutputStream byteArrayOutputStream, Map valueEncoders, Map fieldEncoders, ObjectEncoder objectEncoder) {
        ValueEncoderContext valueEncoderContext = new ValueEncoderContext(this);
        this.valueWriter = valueEncoderContext;
        this.output = byteArrayOutputStream;
        this.valueEncoders = valueEncoders;
        this.fieldEncoders = fieldEncoders;
        this.fallbackEncoder = objectEncoder;
    }

    /**
     * Throws ProtobufConfigException when the descriptor has no ProtobufField property.
     */
    public static int getFieldNumber(FieldDescriptor fieldDescriptor) {
        ProtobufField protobufField = (ProtobufField) fieldDescriptor.properties.get(ProtobufField.class);
        if (protobufField != null) {
            return ((ProtobufFieldImpl) protobufField).tag;
        }
        throw new ProtobufConfigException("Field has no @Protobuf config");
    }

    // Writes an unsigned base-128 varint
    public final void writeVarint32(int i) throws IOException {
        while (true) {
            // Writes seven bits per byte, low bits first, with 0x80 marking that more bytes
            // follow. Example: 300 gives 0xAC then 0x02. The unsigned shift makes a negative int
            // end after five bytes.
            if ((i & (-128)) == 0) {
                this.output.write(i & 127);
                return;
            } else {
                this.output.write((i & 127) | 128);
                i >>>= 7;
            }
        }
    }

    public final void writeVarint64(long j) throws IOException {
        while (true) {
            // Same scheme over 64 bits, where a negative long takes ten bytes.
            if (((-128) & j) == 0) {
                this.output.write(((int) j) & 127);
                return;
            } else {
                this.output.write((((int) j) & 127) | 128);
                j >>>= 7;
            }
        }
    }

    @Override
    public final ProtoWriterBase add(FieldDescriptor fieldDescriptor, long j) throws IOException {
        // Zero is always skipped here. The wire type is 0 (varint), so the tag is just the field
        // number shifted left by three.
        if (j != 0) {
            ProtobufField protobufField = (ProtobufField) fieldDescriptor.properties.get(ProtobufField.class);
            if (protobufField != null) {
                writeVarint32(((ProtobufFieldImpl) protobufField).tag << 3);
                writeVarint64(j);
            } else {
                throw new ProtobufConfigException("Field has no @Protobuf config");
            }
        }
        return this;
    }

    @Override
    public final ProtoWriterBase add(FieldDescriptor fieldDescriptor, int i) throws IOException {
        encodeInt32(fieldDescriptor, i, true);
        return this;
    }

    @Override
    public final ProtoWriterBase add(FieldDescriptor fieldDescriptor, Object obj) throws IOException {
        return encodeValue(fieldDescriptor, obj, true);
    }

    public final void encodeInt32(FieldDescriptor fieldDescriptor, int i, boolean skipDefault) throws IOException {
        // A negative int reaches writeVarint32 and is written as five unsigned bytes.
        if (skipDefault && i == 0) {
            return;
        }
        ProtobufField protobufField = (ProtobufField) fieldDescriptor.properties.get(ProtobufField.class);
        if (protobufField != null) {
            writeVarint32(((ProtobufFieldImpl) protobufField).tag << 3);
            writeVarint32(i);
            return;
        }
        throw new ProtobufConfigException("Field has no @Protobuf config");
    }

    // Encodes once into a counting stream to learn the length, then writes tag, length and message
    public final void encodeNested(ObjectEncoder objectEncoder, FieldDescriptor fieldDescriptor, Object obj, boolean skipDefault) throws IOException {
        long j;
        // In the measuring pass the encoder writes into a counting stream, so its bytes are only
        // counted. The finally restores the real stream even if the encoder throws.
        try (CountingOutputStream countingOutputStream = new CountingOutputStream()) {
            OutputStream outputStream = this.output;
            this.output = countingOutputStream;
            try {
                objectEncoder.encode(obj, this);
            } finally {
                this.output = outputStream;
            }
            j = countingOutputStream.length;
        }
        // An empty nested message is dropped only with skipDefault set; map entries always pass
        // false and are written.
        if (skipDefault && j == 0) {
            return;
        }
        // Writes wire type 2 and the length prefix, then the encoder runs a second time into the
        // real stream. It must produce the same bytes both times, or the prefix will not match.
        writeVarint32((getFieldNumber(fieldDescriptor) << 3) | 2);
        writeVarint64(j);
        objectEncoder.encode(obj, this);
    }

    public final ProtoWriter encodeValue(FieldDescriptor fieldDescriptor, Object value, boolean skipDefault) throws IOException {
        if (value == null) {
            return this;
        }
        if (value instanceof CharSequence) {
            CharSequence charSequence = (CharSequence) value;
            // The prefix is the UTF-8 byte length, not the character count. Example: field 3 gets
            // tag (3<<3)|2 = 26.
            if (!skipDefault || charSequence.length() != 0) {
                writeVarint32((getFieldNumber(fieldDescriptor) << 3) | 2);
                byte[] bytes = charSequence.toString().getBytes(utf8);
                writeVarint32(bytes.length);
                this.output.write(bytes);
            }
            return this;
        }
        if (value instanceof Collection) {
            Iterator it = ((Collection) value).iterator();
            while (it.hasNext()) {
                // Each element becomes its own occurrence of the field with skipDefault off, so
                // zero or empty elements are still written.
                encodeValue(fieldDescriptor, it.next(), false);
            }
            return this;
        }
        if (value instanceof Map) {
            Iterator it2 = ((Map) value).entrySet().iterator();
            while (it2.hasNext()) {
                // Each map entry is written as a nested message under the map's own field number.
                encodeNested(lengthDelimitedWriter, fieldDescriptor, (Map.Entry) it2.next(), false);
            }
            return this;
        }
        // Checked before the general Number branch so doubles and floats keep fixed-width
        // encodings instead of being cut to longValue. -0.0 compares equal to 0.0 and is skipped
        // like zero.
        if (value instanceof Double) {
            double doubleValue = ((Double) value).doubleValue();
            if (!skipDefault || doubleValue != 0.0d) {
                // Wire type 1, followed by eight little-endian bytes.
                writeVarint32(1 | (getFieldNumber(fieldDescriptor) << 3));
                this.output.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(doubleValue).array());
            }
            return this;
        }
        if (value instanceof Float) {
            float floatValue = ((Float) value).floatValue();
            if (!skipDefault || floatValue != 0.0f) {
                // Wire type 5, followed by four little-endian bytes.
                writeVarint32(5 | (getFieldNumber(fieldDescriptor) << 3));
                this.output.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(floatValue).array());
            }
            return this;
        }
        if (value instanceof Number) {
            // Other numbers, such as Integer, Long and Short, are widened to long and written as a
            // varint with wire type 0.
            long longValue = ((Number) value).longValue();
            if (!skipDefault || longValue != 0) {
                ProtobufField protobufField = (ProtobufField) fieldDescriptor.properties.get(ProtobufField.class);
                if (protobufField != null) {
                    writeVarint32(((ProtobufFieldImpl) protobufField).tag << 3);
                    writeVarint64(longValue);
                } else {
                    throw new ProtobufConfigException("Field has no @Protobuf config");
                }
            }
            return this;
        }
        if (value instanceof Boolean) {
            encodeInt32(fieldDescriptor, ((Boolean) value).booleanValue() ? 1 : 0, skipDefault);
            return this;
        }
        if (value instanceof byte[]) {
            byte[] bArr = (byte[]) value;
            if (!skipDefault || bArr.length != 0) {
                writeVarint32((getFieldNumber(fieldDescriptor) << 3) | 2);
                writeVarint32(bArr.length);
                this.output.write(bArr);
            }
            return this;
        }
        // Lookup uses the exact runtime class, and a registered encoder takes precedence over the
        // SizedValue and Enum branches below.
        Class<?> cls = value.getClass();
        Map<Class<?>, ObjectEncoder<?>> map = this.valueEncoders;
        ObjectEncoder objectEncoder = map.get(cls);
        if (objectEncoder != null) {
            encodeNested(objectEncoder, fieldDescriptor, value, skipDefault);
            return this;
        }
        Class<?> cls2 = value.getClass();
        Map<Class<?>, ValueEncoder<?>> map2 = this.fieldEncoders;
        ValueEncoder valueEncoder = map2.get(cls2);
        if (valueEncoder != null) {
            ValueEncoderContext valueEncoderContext = this.valueWriter;
            // Points the shared context at this field and flag before delegating.
            valueEncoderContext.encoded = false;
            valueEncoderContext.field = fieldDescriptor;
            valueEncoderContext.skipDefault = skipDefault;
            valueEncoder.encode(value, valueEncoderContext);
            return this;
        }
        if (value instanceof SizedValue) {
            encodeInt32(fieldDescriptor, ((SizedValue) value).getNumber(), skipDefault);
            return this;
        }
        if (value instanceof Enum) {
            // An enum with no registered encoder is written by ordinal, so reordering its
            // constants changes the number written.
            encodeInt32(fieldDescriptor, ((Enum) value).ordinal(), skipDefault);
            return this;
        }
        encodeNested(this.fallbackEncoder, fieldDescriptor, value, skipDefault);
        return this;
    }

    static {
        // keyDescriptor and valueDescriptor carry field numbers 1 and 2.
        Charset forName = Charset.forName("UTF-8");
        utf8 = forName;
        HashMap keyAnnotations = SingletonMaps.of(ProtobufField.class, new ProtobufFieldImpl(1));
        keyDescriptor = new FieldDescriptor("key", ImmutableMaps.copyOf(keyAnnotations));
        HashMap valueAnnotations = SingletonMaps.of(ProtobufField.class, new ProtobufFieldImpl(2));
        valueDescriptor = new FieldDescriptor("value", ImmutableMaps.copyOf(valueAnnotations));
        lengthDelimitedWriter = new NullEncoder();
    }
}
