/*
 * Encodes a map entry as two fields: the key under the key descriptor, then the value under the
 * value descriptor.
 */
package ellazo;

import java.io.IOException;
import java.util.Map;

public final class NullEncoder implements ObjectEncoder {

    @Override
    public final void encode(Object modelObject, Object target) throws IOException {
        // The model must be a Map.Entry and the target a ProtoWriterBase. Anything else throws
        // ClassCastException.
        Map.Entry entry = (Map.Entry) modelObject;
        ProtoWriterBase protoWriter = (ProtoWriterBase) target;
        Object key = entry.getKey();
        protoWriter.add(ProtoWriter.keyDescriptor, key);
        protoWriter.add(ProtoWriter.valueDescriptor, entry.getValue());
    }
}
