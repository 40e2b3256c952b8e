/*
 * Creates a JCA object from an algorithm name and an optional provider. Its two nested factories
 * build a Mac or a Cipher, using the default provider search when provider is null and the given
 * provider otherwise.
 */
package ellazo;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;

public interface ProviderInstanceFactory<T> {
    T createInstance(String algorithm, java.security.Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException;

    final class MacFactory implements ProviderInstanceFactory {

        @Override
        public final Object createInstance(String algorithm, java.security.Provider provider) throws NoSuchAlgorithmException {
            // With no provider, Mac.getInstance picks the first installed provider that supports
            // the algorithm.
            if (provider == null) {
                return Mac.getInstance(algorithm);
            }
            return Mac.getInstance(algorithm, provider);
        }
    }

    final class CipherFactory implements ProviderInstanceFactory {

        @Override
        public final Object createInstance(String algorithm, java.security.Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
            // The Cipher algorithm string may carry mode and padding, which is why
            // NoSuchPaddingException is declared here as well.
            if (provider == null) {
                return Cipher.getInstance(algorithm);
            }
            return Cipher.getInstance(algorithm, provider);
        }
    }
}
