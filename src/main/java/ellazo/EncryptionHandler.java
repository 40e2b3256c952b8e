/*
 * Single-method contract transforming a byte buffer under an integer mode.
 */
package ellazo;

import java.security.GeneralSecurityException;

public interface EncryptionHandler {
    byte[] encrypt(int mode, byte[] buffer) throws GeneralSecurityException;
}
