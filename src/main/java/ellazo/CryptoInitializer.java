package ellazo;

import java.security.GeneralSecurityException;

/**
 * Registers the wrapper and, unless restricted by the key policy, the key manager when the class is loaded.
 */
public final class CryptoInitializer {

    static {
        new DefaultKeyManager();
        int requiredBundleConstant = ConfigMessage.CONFIG_NAME_FIELD_NUMBER;
        try {
            registerConfig();
        } catch (GeneralSecurityException e) {
            // A registration failure makes class initialization fail, so later uses of this class
            // throw NoClassDefFoundError.
            throw new ExceptionInInitializerError(e);
        }
    }

    public static void registerConfig() throws GeneralSecurityException {
        KeyRegistry.registerWrapper(new AeadWrapper());
        // The wrapper is always registered; the key manager only when the policy is unrestricted.
        if (!KeyPolicy.isRestricted()) {
            KeyRegistry.registerKeyManager(new DefaultKeyManager(), true);
        }
    }
}
