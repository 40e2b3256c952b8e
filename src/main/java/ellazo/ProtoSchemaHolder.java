package ellazo;

public final class ProtoSchemaHolder {
    public static final ObjectCache fullSchema;
    public static final LiteSchema liteSchema;

    static {
        ObjectCache schema = null;
        try {
            schema = (ObjectCache) Class.forName("com.google.crypto.tink.shaded.protobuf.MapFieldSchemaFull"
            ).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            // the full schema is optional; it stays null when unavailable
        }
        fullSchema = schema;
        liteSchema = new LiteSchema();
    }
}
