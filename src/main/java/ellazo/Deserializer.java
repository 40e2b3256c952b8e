package ellazo;

public interface Deserializer<T> {

    /**
     * The descriptor for this deserializer.
     */
    SerialDescriptor getDescriptor();

    T deserialize(Decoder decoder);
}
