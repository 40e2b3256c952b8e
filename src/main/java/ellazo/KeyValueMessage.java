/*
 * Protocol-buffer-lite message with an int version and a ByteString keyValue. The static block
 * creates and registers one default instance; newBuilder, parseFrom and the parser all start from
 * it. dynamicMethod answers the runtime's requests by the ordinal of MethodToInvoke. Depending on
 * the ordinal, it returns an initialization marker, the field info, a new message, a builder, the
 * default instance or a lazily built parser.
 */
package ellazo;

public final class KeyValueMessage extends GeneratedMessageLite<KeyValueMessage, KeyValueMessage.Builder> implements MessageLiteOrBuilder {
    public static final int KEY_VALUE_FIELD_NUMBER = 2;
    private static final KeyValueMessage DEFAULT_INSTANCE;
    /**
     * Created on first request in dynamicMethod; the field is volatile so that the double-checked
     * lock publishes the parser safely to other threads.
     */
    private static volatile MessageHandler<KeyValueMessage> PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * Starts as ByteString.EMPTY, so an unset field reads as empty bytes rather than null.
     */
    private ByteString keyValue_ = ByteString.EMPTY;
    private int version_;

    public static final class Builder extends GeneratedMessageLite.Builder<KeyValueMessage, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(KeyValueMessage.getDefaultInstance());
        }
    }

    static {
        KeyValueMessage keyValueMessage = new KeyValueMessage();
        DEFAULT_INSTANCE = keyValueMessage;
        GeneratedMessageLite.registerDefaultInstance(KeyValueMessage.class, keyValueMessage);
    }

    public static KeyValueMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Static mutator that resets the version field of the given message to zero.
     */
    public static void clearVersion(KeyValueMessage keyValueMessage) {
        keyValueMessage.version_ = 0;
    }

    public static void setKeyValue(KeyValueMessage keyValueMessage, ByteString.LiteralByteString byteString) {
        // getClass is called only to throw a NullPointerException early when the message is null.
        keyValueMessage.getClass();
        keyValueMessage.keyValue_ = byteString;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static KeyValueMessage parseFrom(ByteString byteString, MessageRegistry messageRegistry) throws InvalidProtocolBufferException {
        // The default instance serves as the prototype for the parsed message.
        return GeneratedMessageLite.parsePartialFrom(DEFAULT_INSTANCE, byteString, messageRegistry);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke) {
        // Ordinal 0 returns the byte 1 and ordinal 1 returns null. Ordinals 2 to 6 are handled
        // below, and any other ordinal throws UnsupportedOperationException.
        int ordinal = methodToInvoke.ordinal();
        if (ordinal == 0) {
            return (byte) 1;
        }
        if (ordinal != 1) {
            if (ordinal == 2) {
                // Names the backing fields version_ and keyValue_ for the runtime's schema,
                // together with an empty info string.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_"});
            }
            if (ordinal == 3) {
                return new KeyValueMessage();
            }
            if (ordinal == 4) {
                return new Builder();
            }
            if (ordinal == 5) {
                return DEFAULT_INSTANCE;
            }
            if (ordinal == 6) {
                MessageHandler<KeyValueMessage> messageHandler = PARSER;
                if (messageHandler == null) {
                    // Double-checked locking: the second read inside the lock keeps two threads
                    // from each building and storing a separate parser.
                    synchronized (KeyValueMessage.class) {
                        messageHandler = PARSER;
                        if (messageHandler == null) {
                            messageHandler = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = messageHandler;
                        }
                    }
                }
                return messageHandler;
            }
            throw new UnsupportedOperationException();
        }
        return null;
    }

    public final ByteString getKeyValue() {
        return this.keyValue_;
    }

    public final int getVersion() {
        return this.version_;
    }
}
