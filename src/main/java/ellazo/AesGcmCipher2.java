/*
 * Authenticated encryption that draws a fresh random 12-byte IV for every message and writes it in
 * front of the engine's output, so decrypt can take it back from the same bytes. Both methods go
 * through the one AesGcmEngine built from the key.
 */
package ellazo;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;

public final class AesGcmCipher2 implements AeadCipher {
  private static final int IV_SIZE_IN_BYTES = 12;
  private static final int TAG_SIZE_IN_BYTES = 16;

  public final AesGcmEngine cipher;

  public AesGcmCipher2(final byte[] key) throws GeneralSecurityException {
    this.cipher = new AesGcmEngine(key);
  }

  @Override
  public final byte[] encrypt(final byte[] plaintext, final byte[] associatedData)
      throws GeneralSecurityException {
    // Sized as IV plus plaintext plus 16-byte tag, so a 100-byte plaintext gives a 128-byte
    // result; the IV is put first, so the engine writes from offset 12 onward.
    var ciphertext = ByteBuffer.allocate(plaintext.length + IV_SIZE_IN_BYTES + TAG_SIZE_IN_BYTES);
    final byte[] iv = RandomUtil.randBytes(IV_SIZE_IN_BYTES);
    ciphertext.put(iv);
    cipher.encryptInto(ciphertext, iv, plaintext, associatedData);
    return ciphertext.array();
  }

  @Override
  public final byte[] decrypt(final byte[] ciphertext, final byte[] associatedData)
      throws GeneralSecurityException {
    // Fewer than 28 bytes cannot hold both an IV and a tag, so such input is rejected before any
    // slicing.
    if (ciphertext.length < IV_SIZE_IN_BYTES + TAG_SIZE_IN_BYTES) {
      throw new GeneralSecurityException("ciphertext too short");
    }

    var iv = Arrays.copyOf(ciphertext, IV_SIZE_IN_BYTES);
    var buffer = ByteBuffer.wrap(ciphertext, IV_SIZE_IN_BYTES, ciphertext.length - IV_SIZE_IN_BYTES);
    return cipher.decryptFrom(buffer, iv, associatedData);
  }
}
