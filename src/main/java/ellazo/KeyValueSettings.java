/*
 * Message type holding an int version and a ByteBlock of key-value data. The static initializer
 * creates one shared default instance and registers it with MessageBase. The base class then gets
 * the schema, fresh instances, builders, the default and a parser through dynamicMethod. parseFrom
 * and newBuilder both start from that default.
 */
package ellazo;

public final class KeyValueSettings extends MessageBase<KeyValueSettings, KeyValueSettings.Builder> implements MessageView {
    private static final KeyValueSettings DEFAULT_INSTANCE;
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    private static volatile MessageParser<KeyValueSettings> PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    private int version_;
    /**
     * Starts as ByteBlock.EMPTY rather than null, so getKeyValue on the default or a fresh message
     * returns an empty block.
     */
    private ByteBlock keyValue_ = ByteBlock.EMPTY;

    public static final class Builder extends MessageBase.BuilderBase<KeyValueSettings, Builder> implements MessageView {
        public Builder() {
            super(KeyValueSettings.getDefaultInstance());
        }
    }

    static {
        // The default must be set and registered before Builder, newBuilder or parseFrom run,
        // since each of them starts from DEFAULT_INSTANCE.
        KeyValueSettings keyValueSettings = new KeyValueSettings();
        DEFAULT_INSTANCE = keyValueSettings;
        MessageBase.registerDefaultInstance(KeyValueSettings.class, keyValueSettings);
    }

    public static KeyValueSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The static mutators take the target message explicitly; clearVersion resets version to 0.
     */
    public static void clearVersion(KeyValueSettings settings) {
        settings.version_ = 0;
    }

    public static void setKeyValue(KeyValueSettings settings, ByteBlock.ArrayBlock keyValue) {
        settings.getClass();
        settings.keyValue_ = keyValue;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static KeyValueSettings parseFrom(ByteBlock bytes, ExtensionLookup extensionLookup) throws MessageFormatException {
        return (KeyValueSettings) MessageBase.parsePartial(DEFAULT_INSTANCE, bytes, extensionLookup);
    }

    @Override
    public final Object dynamicMethod(MessageBase.Method method) {
        // The ordinal of the requested Method picks the result, and any ordinal outside 0 to 6
        // throws UnsupportedOperationException.
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The schema names the two backing fields in the order version_, keyValue_.
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_"});
            case 3:
                return new KeyValueSettings();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // PARSER is volatile, so a parser published by one thread is visible to others;
                // the second read inside the lock keeps two threads from each creating a parser.
                MessageParser<KeyValueSettings> parser = PARSER;
                if (parser == null) {
                    synchronized (KeyValueSettings.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new MessageBase.DefaultParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final ByteBlock getKeyValue() {
        return this.keyValue_;
    }

    public final int getVersion() {
        return this.version_;
    }
}
