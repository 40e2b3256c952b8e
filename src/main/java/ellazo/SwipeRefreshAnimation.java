/*
 * Drives a SwipeRefreshLayout frame by frame, passing each step's interpolated time to the
 * layout's method g.
 */
package ellazo;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Animation for {@link SwipeRefreshLayout}
 */
public final class SwipeRefreshAnimation extends Animation {
    public final SwipeRefreshLayout refreshLayout;

    public SwipeRefreshAnimation(SwipeRefreshLayout refreshLayout) {
        super();
        this.refreshLayout = refreshLayout;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        // Nothing is written to t; all visible change comes from the layout call.
        this.refreshLayout.g(interpolatedTime);
    }
}
