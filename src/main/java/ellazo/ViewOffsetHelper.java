/*
 * Moves a view so that its top sits offsetTop below the recorded layoutTop and its left returns to
 * layoutLeft. For example, layoutTop 10, current top 15 and offsetTop 8 shift the view down by 3.
 */
package ellazo;

import android.view.View;

public final class ViewOffsetHelper {
	public final View view;

	public int layoutTop;

	public int layoutLeft;

	public int offsetTop;

	public ViewOffsetHelper(View view) {
		this.view = view;
	}

	public final void applyOffsets() {
		view.offsetTopAndBottom(offsetTop - (view.getTop() - layoutTop));
		view.offsetLeftAndRight(0 - (view.getLeft() - layoutLeft));
	}

	/**
	 * Returns true only when the value changed, and only then is the view moved.
	 */
	public final boolean setOffsetTop(int p) {
		if (offsetTop != p) {
			offsetTop = p;
			applyOffsets();
			return true;
		}

		return false;
	}
}
