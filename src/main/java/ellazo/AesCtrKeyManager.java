/*
 * Handles AES-CTR keys for a key registry: it turns a stored key into an AesCtrCipher primitive,
 * generates new keys from a key format, parses keys and formats from serialized bytes, and checks
 * them. A new key is made by reading the format's key size and params, filling that many random
 * bytes, and setting the default version. Formats and keys go through the same IV-size rule.
 */
package ellazo;

import java.security.GeneralSecurityException;

public final class AesCtrKeyManager extends KeyTypeManager<AesCtrKey> {
    public AesCtrKeyManager() {
        // The primitive factory casts the message to AesCtrKey and hands the raw key bytes and the
        // params' IV size to AesCtrCipher.
        super(AesCtrKey.class, new PrimitiveFactory(Primitive.class) {
            @Override
            public final Object create(MessageBase j) throws GeneralSecurityException {
                AesCtrKey key = (AesCtrKey) j;
                return new AesCtrCipher(key.getKeyValue().toByteArray(), key.getParams().getIvSize());
            }
        });
    }

    @Override
    public final KeyTypeManager.KeyFactory<AesCtrKeyFormat, AesCtrKey> createKeyFactory() {
        return new KeyTypeManager.KeyFactory<AesCtrKeyFormat, AesCtrKey>(AesCtrKeyFormat.class) {
            @Override
            public final MessageBase createKey(MessageBase j) {
                AesCtrKeyFormat format = (AesCtrKeyFormat) j;
                KeyProto.Builder builder = AesCtrKey.newBuilder();
                AesCtrParams params = format.getParams();
                // Each setter writes straight into builder.instance, so ensureMutable is called
                // before every write.
                builder.ensureMutable();
                AesCtrKey.setParams((AesCtrKey) builder.instance, params);
                // The key length comes from the format, so a format with key size 16 yields 16
                // random bytes.
                byte[] keyBytes = SecureRandomHolder.randomBytes(format.getKeySize());
                ByteString key = ByteString.copyFrom(keyBytes, 0, keyBytes.length);
                builder.ensureMutable();
                AesCtrKey.setKeyValue((AesCtrKey) builder.instance, key);
                AesCtrKeyManager.this.getClass();
                builder.ensureMutable();
                AesCtrKey.setDefaultVersion((AesCtrKey) builder.instance);
                return (AesCtrKey) builder.build();
            }

            @Override
            public final MessageBase parseKeyFormat(ByteString data) throws KeystoreException {
                return AesCtrKeyFormat.parseFrom(data, MessageRegistry.getExtensionRegistry());
            }

            @Override
            public final void validateKeyFormat(MessageBase j) throws GeneralSecurityException {
                AesCtrKeyFormat format = (AesCtrKeyFormat) j;
                Validators.validateKeySize(format.getKeySize());
                AesCtrParams params = format.getParams();
                AesCtrKeyManager.this.getClass();
                // The IV size must lie between 12 and 16 inclusive; for example 12 or 16 pass,
                // while 11 or 17 throw.
                if (params.getIvSize() < 12 || params.getIvSize() > 16) {
                    throw new GeneralSecurityException("invalid IV size");
                }
            }
        };
    }

    @Override
    public final KeyMaterial.Type getKeyMaterialType() {
        return KeyMaterial.Type.SYMMETRIC;
    }

    @Override
    public final String getTypeUrl() {
        // Serialized keys are matched to this manager by this type URL, so it must stay unchanged.
        return "type.googleapis.com/google.crypto.tink.AesCtrKey";
    }

    @Override
    public final MessageBase parseKey(ByteString data) throws KeystoreException {
        return AesCtrKey.parseFrom(data, MessageRegistry.getExtensionRegistry());
    }

    @Override
    public final void validateKey(MessageBase j) throws GeneralSecurityException {
        AesCtrKey key = (AesCtrKey) j;
        // Stored keys are checked on version, actual key byte length and the same 12 to 16 IV
        // range that formats use.
        Validators.validateVersion(key.getVersion());
        Validators.validateKeySize(key.getKeyValue().size());
        AesCtrParams params = key.getParams();
        if (params.getIvSize() < 12 || params.getIvSize() > 16) {
            throw new GeneralSecurityException("invalid IV size");
        }
    }
}
