/*
 * MAC over an AES-CMAC primitive with a fixed tag size: computeTag asks the primitive for a tag of
 * that size, and verify recomputes the tag and compares it with the given one.
 */
package ellazo;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

public final class TagVerifiedMac implements MacAlgorithm {
    public final AesCmac primitive;
    public final int tagSize;

    public TagVerifiedMac(AesCmac primitive, int tagSize) throws GeneralSecurityException {
        this.primitive = primitive;
        this.tagSize = tagSize;
        // Sizes below 10 bytes are rejected, then a discarded trial MAC over empty input makes any
        // error the primitive raises for this size surface in the constructor.
        if (tagSize < 10) {
            throw new InvalidAlgorithmParameterException("tag size too small, need at least 10 bytes");
        }
        primitive.computeMac(tagSize, new byte[0]);
    }

    @Override
    public final void verify(byte[] mac, byte[] data) throws GeneralSecurityException {
        // The comparison goes through MacUtil.isEqual; a mismatch throws GeneralSecurityException
        // instead of returning a flag.
        if (!MacUtil.isEqual(computeTag(data), mac)) {
            throw new GeneralSecurityException("invalid MAC");
        }
    }

    @Override
    public final byte[] computeTag(byte[] data) throws GeneralSecurityException {
        return this.primitive.computeMac(this.tagSize, data);
    }
}
