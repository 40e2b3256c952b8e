package ellazo;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;

public final class EncryptThenMacAead implements AeadCipher {

	public final InnerCipher cipher;
	public final MacAlgorithm mac;
	public final int tagSize;

	public EncryptThenMacAead(
			InnerCipher cipher, MacAlgorithm mac, int tagSize) {
		this.cipher = cipher;
		this.mac = mac;
		this.tagSize = tagSize;
	}

	@Override
	public final byte[] encrypt(final byte[] plaintext, final byte[] associatedData)
			throws GeneralSecurityException {
		byte[] ciphertext = cipher.encrypt(plaintext);
		// Compute MAC over the associated data, the ciphertext and the big-endian bit length of the associated data.
		byte[] aad = associatedData != null ? associatedData : new byte[0];
		byte[] mac_data = MacUtil.concat(
				aad, ciphertext, Arrays.copyOf(
						ByteBuffer.allocate(8).putLong(aad.length * 8L).array(), 8));
		byte[] tag = mac.compute(mac_data);
		return MacUtil.concat(ciphertext, tag);
	}

	@Override
	public final byte[] decrypt(final byte[] ciphertext, final byte[] associatedData)
			throws GeneralSecurityException {
		if (ciphertext.length < tagSize) {
			throw new GeneralSecurityException("ciphertext too short");
		}
		// Split the payload/ciphertext into actual ciphertext and the tag.
		byte[] ct = Arrays.copyOfRange(ciphertext, 0, ciphertext.length - tagSize);
		byte[] tag = Arrays.copyOfRange(ciphertext, ciphertext.length - tagSize,
				ciphertext.length);
		byte[] aad = associatedData != null ? associatedData : new byte[0];

		// Verify MAC tag.
		byte[] data = MacUtil.concat(aad, ct, Arrays.copyOf(
				ByteBuffer.allocate(8).putLong(aad.length * 8L).array(), 8));
		mac.verify(tag, data);
		// MAC verification succeeded => decrypt ciphertext.
		return cipher.decrypt(ct);
	}
}
