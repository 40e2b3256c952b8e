/*
 * Builds a new mutable HashMap holding one class-to-field entry from the two arguments.
 */
package ellazo;

import java.util.HashMap;

public final class MapFactory
{
    public static HashMap singletonMap(final Class key, final ProtobufFieldImpl o) {
        final HashMap<Class, ProtobufFieldImpl> hashMap = new HashMap<Class, ProtobufFieldImpl>();
        hashMap.put(key, o);
        return hashMap;
    }
}
