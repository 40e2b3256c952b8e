/*
 * A protobuf-lite message with two fields: an int version (field 1) and a byte value (field 2).
 * Static helpers change the fields of a given message in place. The message framework calls
 * dispatch with an operation whose ordinal selects the default instance, a lazily created parser,
 * schema info, a new instance or a new builder. The static initializer creates and registers the
 * default instance before any of these are used.
 */
package ellazo;

public final class VersionedKeyValue3 extends ProtoMessage<
        VersionedKeyValue3, VersionedKeyValue3.Builder> implements
        ProtoMessageOrBuilder {
    public static final int VERSION_FIELD_NUMBER = 1;
    public static final int KEY_VALUE_FIELD_NUMBER = 2;
    private int version_;
    /**
     * Starts as ByteData.EMPTY, so a fresh message returns empty bytes rather than null.
     */
    private ByteData keyValue_ = ByteData.EMPTY;

    private static final VersionedKeyValue3
            DEFAULT_INSTANCE;

    public final int getVersion() {
        return version_;
    }

    public static void clearVersion(VersionedKeyValue3 message) {

        message.version_ = 0;
    }

    public final ByteData getKeyValue() {
        return keyValue_;
    }

    public static void setKeyValue(VersionedKeyValue3 message,
            ByteData.Literal value) {

        message.keyValue_ = value;
    }

    /**
     * The builder comes from the default instance's createBuilder and is cast to this message's
     * Builder type.
     */
    public static VersionedKeyValue3.Builder newBuilder() {
        return
                (VersionedKeyValue3.Builder)
                        DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Parses the bytes using the default instance as a prototype; malformed input surfaces as
     * KeystoreException.
     */
    public static VersionedKeyValue3 parseFrom(
            ByteData data,
            ProtoExtensionRegistry extensionRegistry)
            throws KeystoreException {
        return ProtoMessage.parseMessage(DEFAULT_INSTANCE,
                data, extensionRegistry);
    }

    // Operations are matched by their position in ProtoMessage.Operation
    @Override
    public final Object dispatch(
            ProtoMessage.Operation method) {
        switch (method.ordinal()) {
            // default instance
            case 5:
                return DEFAULT_INSTANCE;
            // parser, created lazily
            case 6: {
                // Uses double-checked locking: PARSER is read once without the lock, then again
                // under the class lock, so that only one DefaultParser is published even when
                // threads race.
                MessageHandler<VersionedKeyValue3> parser = PARSER;
                if (parser == null) {
                    synchronized (VersionedKeyValue3.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ProtoMessage.DefaultParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            // message info
            case 2: {
                // The names match the private fields and are passed with the info string to
                // ProtoMessageInfo.
                Object[] objects = new Object[]{
                        "version_",
                        "keyValue_",
                };
                String info =
                        "";
                return new ProtoMessageInfo(
                        DEFAULT_INSTANCE, info, objects);
            }
            // new mutable instance
            case 3: {
                return new VersionedKeyValue3();
            }
            // new builder
            case 4: {
                return new VersionedKeyValue3.Builder();
            }
            // memoized initialization state
            case 0: {
                // Returns a constant 1 whatever the field values are.
                return (byte) 1;
            }
            case 1: {
                return null;
            }
        }
        // Any ordinal without a case, which means anything outside 0 to 6, ends here and throws.
        throw new UnsupportedOperationException();
    }

    public static final class Builder extends
            ProtoMessage.Builder<
                    VersionedKeyValue3, Builder> implements ProtoMessageOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    /**
     * Declared volatile so that threads reading without the lock see a parser that was fully built
     * inside the synchronized block.
     */
    private static volatile MessageHandler<VersionedKeyValue3> PARSER;

    static {
        // The default instance must exist before any builder or parser is made, because both are
        // built from it; registering it lets ProtoMessage find it by class.
        DEFAULT_INSTANCE = new VersionedKeyValue3();
        ProtoMessage.registerDefault(
                VersionedKeyValue3.class, DEFAULT_INSTANCE);
    }

    public static VersionedKeyValue3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
