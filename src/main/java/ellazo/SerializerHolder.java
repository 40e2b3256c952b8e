/*
 * Holds one KSerializer for type T in a public final field.
 */
package ellazo;

import kotlinx.serialization.KSerializer;

public final class SerializerHolder<T> {
    public final KSerializer<T> source;

    public SerializerHolder(KSerializer<T> kSerializer) {
        this.source = kSerializer;
    }
}
