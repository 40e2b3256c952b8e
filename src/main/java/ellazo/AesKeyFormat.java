/*
 * Defines a message type holding an integer key size and a version, built on the generic
 * ProtoMessage machinery. One default instance is created and registered when the class loads.
 * newBuilder, parseFrom and the nested Builder all start from that instance. dynamicMethod answers
 * the requests picked by an Operation value: schema info, fresh instances, builders, the default
 * instance, or a parser that is created lazily and then shared.
 */
package ellazo;

public final class AesKeyFormat extends ProtoMessage<AesKeyFormat, AesKeyFormat.Builder> implements ProtoMessageOrBuilder {

    private int keySize_;
    public static final int KEY_SIZE_FIELD_NUMBER = 1;
    public static final int VERSION_FIELD_NUMBER = 2;

    public final int getKeySize() {
        return this.keySize_;
    }

    private int version_;

    /**
     * Branches on the enum's ordinal, so each case number is tied to the declaration order of
     * ProtoMessage.Operation; reordering that enum would change which value comes back for a
     * request.
     */
    @Override
    public final Object dynamicMethod(ProtoMessage.Operation operation) {
        switch (operation.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawProtoInfo(DEFAULT_INSTANCE, "", new Object[]{"keySize_", "version_"});
            case 3:
                return new AesKeyFormat();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile PARSER is read once without the lock and
                // again under the class lock, so concurrent first calls create at most one parser
                // and all callers then share it.
                ProtoParser<AesKeyFormat> parser = PARSER;
                if (parser == null) {
                    synchronized (AesKeyFormat.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ProtoMessage.DefaultParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        // DEFAULT_INSTANCE is a blank final assigned here; it has to be set before registration
        // and before any call to getDefaultInstance, newBuilder or parseFrom can use it.
        AesKeyFormat aesKeyFormat = new AesKeyFormat();
        DEFAULT_INSTANCE = aesKeyFormat;
        ProtoMessage.registerDefaultInstance(AesKeyFormat.class, aesKeyFormat);
    }

    public static AesKeyFormat getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile ProtoParser<AesKeyFormat> PARSER;

    /**
     * Writes 64 directly into the given message's field without going through a builder, so the
     * instance passed in is itself changed.
     */
    public static void setDefaultKeySize(AesKeyFormat aesKeyFormat) {
        aesKeyFormat.keySize_ = 64;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    private static final AesKeyFormat DEFAULT_INSTANCE;

    /**
     * Parses using the default instance as the prototype; a failure surfaces as KeystoreException.
     */
    public static AesKeyFormat parseFrom(ByteSequence data, ProtoExtensionRegistry registry) throws KeystoreException {
        return ProtoMessage.parseMessage(DEFAULT_INSTANCE, data, registry);
    }

    /**
     * Every new builder starts from the shared default instance.
     */
    public static final class Builder extends ProtoMessage.Builder<AesKeyFormat, AesKeyFormat.Builder> implements ProtoMessageOrBuilder {
        public Builder() {
            super(AesKeyFormat.getDefaultInstance());
        }
    }
}
