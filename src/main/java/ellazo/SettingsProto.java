package ellazo;

public final class SettingsProto extends GeneratedMessageLite<SettingsProto, SettingsProto.SettingsProtoBuilder> implements MessageLiteOrBuilder {
    private static final SettingsProto DEFAULT_INSTANCE = new SettingsProto();
    private static volatile MessageHandler<SettingsProto> PARSER;

    static {
        GeneratedMessageLite.registerDefaultInstance(SettingsProto.class, DEFAULT_INSTANCE);
    }

    public static SettingsProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SettingsProto newDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SettingsProto parseFrom(ByteString byteString, MessageRegistry messageRegistry) throws KeystoreException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, messageRegistry);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case 3:
                return new SettingsProto();
            case 4:
                return new SettingsProtoBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageHandler<SettingsProto> messageHandler = PARSER;
                if (messageHandler == null) {
                    synchronized (SettingsProto.class) {
                        messageHandler = PARSER;
                        if (messageHandler == null) {
                            messageHandler = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = messageHandler;
                        }
                    }
                }
                return messageHandler;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class SettingsProtoBuilder extends GeneratedMessageLite.Builder<SettingsProto, SettingsProtoBuilder> implements MessageLiteOrBuilder {
        public SettingsProtoBuilder() {
            super(SettingsProto.getDefaultInstance());
        }
    }
}
