/*
 * Holds the parameter and serialization Class objects. The int constructor fixes them to
 * BasicKeyParameters and ParametersSerialization, while the no-argument constructor always throws
 * NullPointerException.
 */
package ellazo;

public abstract class TypedSerializer<ParametersT extends KeyParameters, SerializationT> {
    public final Class<ParametersT>
            parametersClass;

    public final Class<SerializationT>
            serializationClass;

    public TypedSerializer(int i) {
        parametersClass = (Class<ParametersT>) (Class) BasicKeyParameters.class;
        serializationClass = (Class<SerializationT>) ParametersSerialization.class;
    }

    public TypedSerializer() {
        throw null;
    }
}
