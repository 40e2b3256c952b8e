/*
 * Animation that calls the refresh layout's g method with the reversed progress, 1 - v, on each
 * frame.
 */
package ellazo;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshAnimation2 extends Animation {
    public final SwipeRefreshLayout refreshLayout;

    public SwipeRefreshAnimation2(SwipeRefreshLayout refreshLayout) {
        super();
        this.refreshLayout = refreshLayout;
    }

    @Override
    public final void applyTransformation(float v, Transformation t) {
        // As the interpolated time v runs from 0 to 1, the value passed falls from 1 to 0. For
        // example, at v = 0.25 it is 0.75.
        refreshLayout.g(1.0f - v);
    }
}
