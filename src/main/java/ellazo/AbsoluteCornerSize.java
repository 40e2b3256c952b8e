/*
 * Gives a fixed corner radius that is clamped so it never exceeds half the shorter side of the
 * bounds; equality and hashing depend only on the size.
 */
package ellazo;

import android.graphics.RectF;

import java.util.Arrays;

public final class AbsoluteCornerSize implements CornerSize {
	public final float size;

	public AbsoluteCornerSize(float size) {
		this.size = size;
	}

	@Override
	public final float getCornerSize(RectF bounds) {
		// Clamps to half the shorter side: with bounds 100 by 40 and size 30, min(50, 20) gives
		// 20, so 20 is returned.
		return Math.min((float)Math.min((float)(bounds.width() / 2.0f), (float)(bounds.height() / 2.0f)), this.size);
	}

	@Override
	public final boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (!(object instanceof AbsoluteCornerSize)) {
			return false;
		}
		AbsoluteCornerSize other = (AbsoluteCornerSize)object;
		if (this.size == other.size) return true;
		return false;
	}

	@Override
	public final int hashCode() {
		float[] arrf = new float[]{this.size};
		return Arrays.hashCode(arrf);
	}
}
