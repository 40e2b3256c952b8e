/*
 * Fallback encoder that always fails with ProtobufConfigException naming the value's class.
 */
package ellazo;

public final class NoEncoderHandler implements ObjectEncoder {

    @Override
    public final void encode(Object value, Object context) {
        throw new ProtobufConfigException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }

}
