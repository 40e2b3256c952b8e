package ellazo;

import android.graphics.RectF;

import java.util.Arrays;

/**
 * Measure that is the min of the width and height multiplied by ratio.
 */
public final class RatioMeasure implements Transformation2 {

    public final float ratio;

    /**
     * Creates a new instance.
     *
     * @param ratio - the factor applied to the smaller side
     */
    public RatioMeasure(final float ratio) {
        this.ratio = ratio;
    }

    @Override
    public final float computeSize(final RectF bounds) {
        // Uses the smaller side: a 200 by 100 rect with ratio 0.5 gives 50.
        return Math.min(bounds.width(), bounds.height()) * ratio;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RatioMeasure)) {
            return false;
        }
        final RatioMeasure other = (RatioMeasure) obj;
        // Exact float comparison; hashCode boxes the same value, so equal ratios hash alike.
        return ratio == other.ratio;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[] {ratio});
    }

}
