package ellazo;

import kotlinx.serialization.KSerializer;

/**
 * Holds one serializer, assigned only in the constructor.
 */
public final class Holder3<T> {
    public final KSerializer<T> source;

    public Holder3(KSerializer<T> kSerializer) {
        this.source = kSerializer;
    }
}
