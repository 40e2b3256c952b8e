/*
 * Extends a kotlinx serializer so callers can ask for its child and type-parameter serializers.
 */
package ellazo;

import kotlinx.serialization.KSerializer;

public interface GeneratedSerializer<T> extends KSerializer<T> {

    KSerializer<?>[] childSerializers();

    KSerializer<?>[] typeParametersSerializers();
}
