/*
 * Fills byte arrays from a SecureRandom kept per thread, so threads do not share one generator.
 */
package ellazo;

import java.security.SecureRandom;

public final class SecureRandomHolder {
    public static final ThreadLocal threadLocal = new ThreadLocal() {
        @Override
        public final Object initialValue() {
            SecureRandom secureRandom = new SecureRandom();
            // Drawing one value right away makes the generator seed itself when it is created
            // rather than on its first real use.
            secureRandom.nextLong();
            return secureRandom;
        }
    };

    public static byte[] randomBytes(int length) {
        byte[] bytes = new byte[length];
        ((SecureRandom) threadLocal.get()).nextBytes(bytes);
        return bytes;
    }
}
