/*
 * Per-type contract through which messages of type T are created, read, written, merged, compared,
 * hashed, sized and frozen, each operation taking the message instance explicitly.
 */
package ellazo;

public interface SerializationSchema<T> {
    void writeTo(T message, byte[] data, int position, int limit, DecodeHelpers.State state);
    T newInstance();
    void mergeFrom(T message, FieldSource source, MessageRegistry registry) throws KeystoreException;
    void parseFrom(Object message, FieldStream stream) throws CodedStream.StreamException;
    boolean isEqual(T message, T other);
    int computeHash(T message);
    int getSerializedSize(T message);
    boolean isInitialized(T message);
    void merge(T message, T other);
    void makeImmutable(T message);
}
