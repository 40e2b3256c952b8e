package ellazo;

import kotlinx.serialization.descriptors.SerialDescriptor;

public interface Deserializer<T> {

    /**
     * The descriptor for this deserializer.
     */
    SerialDescriptor getDescriptor();

    T deserialize(Decoder decoder);
}
