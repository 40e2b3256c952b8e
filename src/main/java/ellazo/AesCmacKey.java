/*
 * Holds an AES-CMAC key's parameters and optional ID, and builds the output prefix placed before
 * each tag from the variant in those parameters.
 */
package ellazo;

import java.nio.ByteBuffer;

import javax.annotation.Nullable;

public final class AesCmacKey extends MacKey {
    public final AesCmacParameters parameters;
    @Nullable
    public final Integer idRequirement;

    public AesCmacKey(AesCmacParameters aesCmacParameters, @Nullable Integer num) {
        this.parameters = aesCmacParameters;
        this.idRequirement = num;
    }

    @Override
    public final AesCmacParameters getCmacParameters() {
        return this.parameters;
    }

    @Override
    public final ImmutableBytes getOutputPrefix() {
        AesCmacParameters.Variant variant = this.parameters.variant;
        if (variant == AesCmacParameters.Variant.NO_PREFIX) {
            return ImmutableBytes.copyFrom(new byte[0]);
        }
        if (variant == AesCmacParameters.Variant.LEGACY || variant == AesCmacParameters.Variant.CRUNCHY) {
            // LEGACY and CRUNCHY share a five-byte prefix: a zero byte, then the ID in big-endian
            // order, so idRequirement must be non-null here; ID 258 gives 00 00 00 01 02.
            return ImmutableBytes.copyFrom(ByteBuffer.allocate(5).put((byte) 0).putInt(this.idRequirement.intValue()).array());
        } else if (variant == AesCmacParameters.Variant.TINK) {
            // TINK differs only in its leading byte, which is 1 instead of 0.
            return ImmutableBytes.copyFrom(ByteBuffer.allocate(5).put((byte) 1).putInt(this.idRequirement.intValue()).array());
        } else {
            throw new IllegalStateException("Unknown AesCmacParameters.Variant: " + this.parameters.variant);
        }
    }

    @Override
    public final KeyParameters getParameters() {
        return this.parameters;
    }
}
