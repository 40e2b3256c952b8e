/*
 * Moves a tab indicator's left and right edges along separate easing curves, so the indicator
 * stretches toward the target tab and then catches up. The top and bottom bounds are kept.
 */
package ellazo;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorInterpolator extends com.google.android.material.tabs.a {
    @Override
    public final void b(TabLayout tabLayout, View view, View view1, float f, Drawable indicator) {
        RectF tabViewContentBounds = com.google.android.material.tabs.a.a(tabLayout, view);
        RectF tabViewContentBounds2 = com.google.android.material.tabs.a.a(tabLayout, view1);
        float left;
        float right;
        // Moving right, the left edge follows 1 - cos (slow start) and the right edge follows sin
        // (fast start); moving left swaps them. Example: at f = 0.5, sin is about 0.707 and 1 -
        // cos about 0.293.
        if (tabViewContentBounds.left < tabViewContentBounds2.left) {
            double d = (Math.PI * f) / 2.0;
            left = (float) (1.0 - Math.cos(d));
            right = (float) Math.sin(d);
        } else {
            double d = (Math.PI * f) / 2.0;
            left = (float) Math.sin(d);
            right = (float) (1.0 - Math.cos(d));
        }
        indicator.setBounds(InterpolatorHolder.lerp(left, (int) tabViewContentBounds.left, (int) tabViewContentBounds2.left), indicator.getBounds().top, InterpolatorHolder.lerp(right, (int) tabViewContentBounds.right, (int) tabViewContentBounds2.right), indicator.getBounds().bottom);
    }
}
