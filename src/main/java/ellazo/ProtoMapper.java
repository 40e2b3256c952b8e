/*
 * Base for mappers holding a ProtoFactory, with the serialized class fixed to ProtoSerialization
 * whatever SerializationT is.
 */
package ellazo;

public abstract class ProtoMapper<SerializationT> {

    public final ProtoFactory factory;

    public final Class<SerializationT> serializedClass;

    public ProtoMapper(ProtoFactory factory) {
        this.factory = factory;
        serializedClass = (Class<SerializationT>) ProtoSerialization.class;
    }

    public ProtoMapper() {
        throw null;
    }
}
