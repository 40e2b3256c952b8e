/*
 * Generated-style message holding an int version, a byte-sequence key value and an optional params
 * message. A single default instance, created and registered at class load, backs the builders,
 * parsing and the lazily created parser. dynamicMethod answers the base class's per-operation
 * requests by ordinal, and the static setters write fields of a given instance directly.
 */
package ellazo;

public final class VersionedKeyValue extends GeneratedBase<VersionedKeyValue, VersionedKeyValue.Builder> implements k74 {
    /**
     * Field numbers 1 to 3 correspond to version, key value and params, the same order in which
     * the names appear in the schema info below.
     */
    public static final int KEY_VALUE_FIELD_NUMBER = 2;
    public static final int PARAMS_FIELD_NUMBER = 3;
    private static volatile MessageSerializer<VersionedKeyValue> PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    private static final VersionedKeyValue DEFAULT_INSTANCE;
    private ByteSequence keyValue_ = ByteSequence.EMPTY;
    /**
     * Null means params were never set; getParams then returns the default ParamsMessage instead
     * of null.
     */
    private ParamsMessage params_;
    private int version_;

    public static VersionedKeyValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedBase.BuilderBase<VersionedKeyValue, Builder> implements k74 {
        public Builder() {
            super(VersionedKeyValue.getDefaultInstance());
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedBase.f methodToInvoke) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                // Ordinal 0 answers with byte 1, and ordinal 1 answers with null.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_", "params_"});
            case 3:
                return new VersionedKeyValue();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: because PARSER is volatile, a parser published inside
                // the lock is seen fully built, and the re-check ensures at most one is ever
                // created.
                MessageSerializer messageSerializer = PARSER;
                if (messageSerializer == null) {
                    synchronized (VersionedKeyValue.class) {
                        messageSerializer = PARSER;
                        if (messageSerializer == null) {
                            messageSerializer = new GeneratedBase.ParserImpl<>(DEFAULT_INSTANCE);
                            PARSER = messageSerializer;
                        }
                    }
                }
                return messageSerializer;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        VersionedKeyValue versionedKeyValue = new VersionedKeyValue();
        DEFAULT_INSTANCE = versionedKeyValue;
        // The default instance must exist before any builder or parse call, since both start from
        // DEFAULT_INSTANCE.
        GeneratedBase.registerDefault(VersionedKeyValue.class, versionedKeyValue);
    }

    public final int getVersion() {
        return this.version_;
    }

    public final ByteSequence getKeyValue() {
        return this.keyValue_;
    }

    public final ParamsMessage getParams() {
        ParamsMessage paramsMessage = this.params_;
        return paramsMessage == null ? ParamsMessage.getDefaultInstance() : paramsMessage;
    }

    public static VersionedKeyValue parseFrom(ByteSequence byteSequence, MessageRegistry messageRegistry) throws KeystoreException {
        return GeneratedBase.parseMessage(DEFAULT_INSTANCE, byteSequence, messageRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * 0 is the int default, so after this the version reads the same as one that was never set.
     */
    public static void clearVersion(VersionedKeyValue versionedKeyValue) {
        versionedKeyValue.version_ = 0;
    }

    public static void setKeyValue(VersionedKeyValue versionedKeyValue, ByteSequence.Literal byteSequence) {
        // getClass throws a NullPointerException for a null message before the field is written.
        versionedKeyValue.getClass();
        versionedKeyValue.keyValue_ = byteSequence;
    }

    public static void setParams(VersionedKeyValue versionedKeyValue, ParamsMessage paramsMessage) {
        versionedKeyValue.getClass();
        // Both arguments are null-checked this way, so params_ is only ever set to a non-null
        // message.
        paramsMessage.getClass();
        versionedKeyValue.params_ = paramsMessage;
    }
}
