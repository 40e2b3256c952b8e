/*
 * Generated-style message with two fields: an int version (field 1) and a ByteData keyValue (field
 * 3). The shared DEFAULT_INSTANCE serves as the prototype for builders, parsing and the lazily
 * created parser, all reached through dynamicMethod. The static helpers change fields directly on
 * a given instance.
 */
package ellazo;

/** A message with a version and a key-value pair byte array */
public final class VersionedKeyValue2 extends GeneratedMessage<VersionedKeyValue2, VersionedKeyValue2.Builder> implements MessageOrBuilder {
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    /**
     * Volatile so that the double-checked creation in GET_PARSER publishes a fully built parser to
     * other threads.
     */
    private static volatile MessageSerializer<VersionedKeyValue2> PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;
    private static final VersionedKeyValue2 DEFAULT_INSTANCE = new VersionedKeyValue2();

    private int version_;
    /**
     * Starts as ByteData.EMPTY, so getKeyValue returns null only if setKeyValue was given null.
     */
    private ByteData keyValue_ = ByteData.EMPTY;

    public static final class Builder extends GeneratedMessage.BuilderBase<VersionedKeyValue2, VersionedKeyValue2.Builder> implements MessageOrBuilder {
        public Builder() {
            super(VersionedKeyValue2.getDefaultInstance());
        }
    }

    static {
        GeneratedMessage.registerDefaultInstance(VersionedKeyValue2.class, DEFAULT_INSTANCE);
    }

    public static VersionedKeyValue2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void clearVersion(VersionedKeyValue2 message) {
        message.version_ = 0;
    }

    public static void setKeyValue(VersionedKeyValue2 message, ByteData.Literal keyValue) {
        message.keyValue_ = keyValue;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessage.MethodToInvoke method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new VersionedKeyValue2();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Names the backing fields as strings, so renaming version_ or keyValue_ would
                // require updating these too.
                Object[] objects = new Object[]{"version_", "keyValue_"};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                MessageSerializer<VersionedKeyValue2> parser = PARSER;
                if (parser != null) {
                    return parser;
                }
                // The second check under the class lock ensures only one parser is created, even
                // if several threads miss the first read.
                synchronized (VersionedKeyValue2.class) {
                    parser = PARSER;
                    if (parser != null) {
                        return parser;
                    } else {
                        MessageSerializer<VersionedKeyValue2> parser2 = new GeneratedMessage.Parser<>(DEFAULT_INSTANCE);
                        PARSER = parser2;
                        return parser2;
                    }
                }
            case GET_MEMOIZED_IS_INITIALIZED:
                // Returns the same byte for every instance, whatever its field contents; the SET
                // request is accepted and ignored.
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
        }
        // Any request not handled above, including the switch default, ends here.
        throw new UnsupportedOperationException();
    }

    public final ByteData getKeyValue() {
        return keyValue_;
    }

    public final int getVersion() {
        return version_;
    }

    public static VersionedKeyValue2.Builder newBuilder() {
        return (VersionedKeyValue2.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static VersionedKeyValue2 parseFrom(ByteData byteData, MessageRegistry extensionRegistry) throws KeystoreException {
        return (VersionedKeyValue2) GeneratedMessage.parseFrom(DEFAULT_INSTANCE, byteData, extensionRegistry);
    }
}
