/*
 * Contract for turning bytes into ciphertext and back with a caller-supplied key; failures raise
 * GeneralSecurityException.
 */
package ellazo;

import java.security.GeneralSecurityException;

public interface ByteCipher
{
    public abstract byte[] encrypt(byte[] plainText, byte[] key) throws GeneralSecurityException;

    public abstract byte[] decrypt(byte[] encrypted, byte[] key) throws GeneralSecurityException;
}
