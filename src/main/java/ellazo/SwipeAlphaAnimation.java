/*
 * Animation that sets the alpha of the SwipeRefreshLayout's E field on each frame, moving linearly
 * from startAlpha to endAlpha.
 */
package ellazo;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeAlphaAnimation extends Animation {

    public final SwipeRefreshLayout refreshLayout;
    public final int startAlpha;
    public final int endAlpha;

    public SwipeAlphaAnimation(SwipeRefreshLayout refreshLayout,
                        int startAlpha, int endAlpha) {

        this.refreshLayout = refreshLayout;
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        // The value is truncated to int: from 255 to 76 at interpolatedTime 0.5 gives 255 - 179 *
        // 0.5 = 165.5, set as 165; an interpolator that overshoots 1 carries past endAlpha.
        refreshLayout.E.setAlpha(
                (int) (startAlpha + (endAlpha - startAlpha)
                        * interpolatedTime));
    }
}
