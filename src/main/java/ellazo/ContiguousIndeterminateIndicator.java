/*
 * Progress indicator spec whose validate rejects settings that mode 0 cannot draw.
 */
package ellazo;

public final class ContiguousIndeterminateIndicator
extends BaseProgressIndicatorSpec {
    public int indicatorMode;
    public int segmentCount;

    @Override
    public final void validate() {
        // Mode 0 requires square track corners and at least three indicator colors; other modes
        // skip both checks.
        if (this.indicatorMode == 0) {
            if (this.trackCornerRadius > 0) throw new IllegalArgumentException("Rounded corners are not supported in contiguous indeterminate animation.");
            if (this.indicatorColors.length < 3) {
                throw new IllegalArgumentException("Contiguous indeterminate animation must be used with 3 or more indicator colors.");
            }
        }
    }

    protected ContiguousIndeterminateIndicator() {
        super(null, null, 0, 0);
    }
}
