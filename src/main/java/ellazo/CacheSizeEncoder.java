/*
 * Encodes a StorageMetrics as two protobuf fields through a ProtoWriterBase, using descriptors
 * built once in the static initializer: the current cache size as field 1, then the maximum cache
 * size as field 2.
 */
package ellazo;

import java.io.IOException;
import java.util.HashMap;

/**
 * {@link ObjectEncoder} for {@link StorageMetrics}.
 */
public final class CacheSizeEncoder implements ObjectEncoder {

    public static final CacheSizeEncoder INSTANCE = new CacheSizeEncoder();

    /**
     * The current cache size in bytes.
     */
    public static final FieldDescriptor CURRENT_CACHE_SIZE;

    /**
     * The maximum cache size in bytes.
     */
    public static final FieldDescriptor MAX_CACHE_SIZE;

    static {
        // Each descriptor carries a ProtobufField annotation map holding its field number, wrapped
        // read-only.
        HashMap map = PropertyMaps.create(ProtobufField.class, new ProtobufFieldValue(1));
        CURRENT_CACHE_SIZE = new FieldDescriptor("currentCacheSizeBytes", ReadOnlyMaps.of(map));
        HashMap map1 = PropertyMaps.create(ProtobufField.class, new ProtobufFieldValue(2));
        MAX_CACHE_SIZE = new FieldDescriptor("maxCacheSizeBytes", ReadOnlyMaps.of(map1));
    }

    @Override
    public void encode(Object value, Object encoder) throws IOException {
        // Both casts throw ClassCastException if the value or encoder is of another type.
        StorageMetrics data = (StorageMetrics) value;
        ProtoWriterBase proto = (ProtoWriterBase) encoder;

        proto.add(CURRENT_CACHE_SIZE, data.currentCacheSizeBytes);
        proto.add(MAX_CACHE_SIZE, data.maxCacheSizeBytes);
    }

}
