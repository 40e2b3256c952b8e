/*
 * Transformation2 that adds a fixed offset to another Transformation2's value for a rectangle,
 * clamped so the result is never negative.
 */
package ellazo;

import android.graphics.RectF;

import java.util.Arrays;

public final class OffsetShape implements Transformation2 {

    public final Transformation2 inner;
    public final float offset;

    public OffsetShape(float f, Transformation2 transformation2) {
        Transformation2 shape = transformation2;
        // fold nested offsets into one
        while (shape instanceof OffsetShape) {
            // Example: OffsetShape(2, OffsetShape(3, s)) stores inner s and offset 5, so only one
            // level of wrapping remains.
            f += ((OffsetShape) shape).offset;
            shape = ((OffsetShape) shape).inner;
        }
        this.inner = shape;
        this.offset = f;
    }

    @Override // ellazo.Transformation2
    public final float a(RectF rectF) {
        // Example: an inner value of 10 with offset -4 gives 6; with offset -15 it gives 0.
        return Math.max(0.0f, this.inner.a(rectF) + this.offset);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OffsetShape)) {
            return false;
        }
        OffsetShape offsetShape = (OffsetShape) obj;
        return this.inner.equals(offsetShape.inner) && this.offset == offsetShape.offset;
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.inner, Float.valueOf(this.offset)});
    }
}
