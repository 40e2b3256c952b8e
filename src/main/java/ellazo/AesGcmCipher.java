/*
 * AES-GCM authenticated encryption with a 12-byte IV and a 16-byte tag, using the key and prepend
 * setting held by a GcmHelper. Encryption draws a new IV from SecureRandomHolder on each call, and
 * puts it at the front of the output when prependIv is set. Both directions initialize the calling
 * thread's own Cipher from GcmHelper.localCipher. They add associated data only when it is
 * non-null and non-empty, and finish with a single doFinal.
 */
package ellazo;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;

import javax.crypto.Cipher;

public final class AesGcmCipher implements Aead {
    public final GcmHelper gcmHelper;

    /**
     * Refuses to build when the FIPS compatibility check fails, so no instance exists without the
     * required module.
     */
    public AesGcmCipher(byte[] bArr) throws GeneralSecurityException {
        if (!FipsUtil.Compatibility.ALGORITHM_REQUIRES_BORINGCRYPTO.isCompatible()) {
            throw new GeneralSecurityException("Can not use AES-GCM in FIPS-mode, as BoringCrypto module is not available.");
        }
        this.gcmHelper = new GcmHelper(bArr);
    }

    @Override // ellazo.Aead
    public final byte[] encrypt(byte[] bArr, byte[] bArr2) throws GeneralSecurityException {
        byte[] iv = SecureRandomHolder.randomBytes(12);
        GcmHelper gcmHelper = this.gcmHelper;
        if (iv.length != 12) {
            throw new GeneralSecurityException("iv is wrong size");
        }
        // 2147483619 is Integer.MAX_VALUE minus 28, so the plaintext plus IV and tag still fits in
        // an int array length.
        if (bArr.length > 2147483619) {
            throw new GeneralSecurityException("plaintext too long");
        }
        boolean prependIv = gcmHelper.prependIv;
        // Example: 100 plaintext bytes with prependIv give 128 bytes: IV at 0-11, ciphertext at
        // 12-111, tag at 112-127.
        byte[] output = new byte[(prependIv ? bArr.length + 12 : bArr.length) + 16];
        if (prependIv) {
            System.arraycopy(iv, 0, output, 0, 12);
        }
        AlgorithmParameterSpec spec = GcmHelper.getParams(iv);
        ThreadLocal localCipher = GcmHelper.localCipher;
        ((Cipher) localCipher.get()).init(1, gcmHelper.key, spec);
        if (bArr2 != null && bArr2.length != 0) {
            ((Cipher) localCipher.get()).updateAAD(bArr2);
        }
        int offset = prependIv ? 12 : 0;
        int written = ((Cipher) localCipher.get()).doFinal(bArr, 0, bArr.length, output, offset);
        // doFinal must write the plaintext length plus the 16 tag bytes; any other count is
        // reported with the tag length actually seen.
        if (written != bArr.length + 16) {
            int tagLength = written - bArr.length;
            throw new GeneralSecurityException(String.format("encryption failed; GCM tag must be %s bytes, but got only %s bytes",
                    Integer.valueOf(16), Integer.valueOf(tagLength)));
        }
        return output;
    }

    @Override // ellazo.Aead
    public final byte[] decrypt(byte[] bArr, byte[] bArr2) throws GeneralSecurityException {
        int i = 12;
        byte[] iv = Arrays.copyOf(bArr, 12);
        GcmHelper gcmHelper = this.gcmHelper;
        if (iv.length != 12) {
            throw new GeneralSecurityException("iv is wrong size");
        }
        boolean prependIv = gcmHelper.prependIv;
        // 28 is IV plus tag, the shortest valid input when the IV is prepended; 16 is the tag
        // alone otherwise.
        int minLength = prependIv ? 28 : 16;
        if (bArr.length < minLength) {
            throw new GeneralSecurityException("ciphertext too short");
        }
        if (prependIv && !ByteBuffer.wrap(iv).equals(ByteBuffer.wrap(bArr, 0, 12))) {
            throw new GeneralSecurityException("iv does not match prepended iv");
        }
        AlgorithmParameterSpec spec = GcmHelper.getParams(iv);
        ThreadLocal localCipher = GcmHelper.localCipher;
        ((Cipher) localCipher.get()).init(2, gcmHelper.key, spec);
        if (bArr2 != null && bArr2.length != 0) {
            ((Cipher) localCipher.get()).updateAAD(bArr2);
        }
        int offset = !prependIv ? 0 : i;
        int length = bArr.length;
        int inputLength = prependIv ? length - 12 : length;
        return ((Cipher) localCipher.get()).doFinal(bArr, offset, inputLength);
    }
}
