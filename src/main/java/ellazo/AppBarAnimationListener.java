/*
 * Updates an app bar's animated backgrounds from a ValueAnimator. Each frame's value is passed as
 * progress to gradientHelper and, when appBar.y is also an AnimatedBackgroundDrawable, to that
 * drawable too. After that, a() is called on every element of appBar.u.
 */
package ellazo;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

public final class AppBarAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final AppBarLayout appBar;
    public final AnimatedBackgroundDrawable gradientHelper;

    public AppBarAnimationListener(AppBarLayout appBar, AnimatedBackgroundDrawable gradientHelper) {
        this.appBar = appBar;
        this.gradientHelper = gradientHelper;
    }

    @Override
    public final void onAnimationUpdate(@NonNull ValueAnimator animation) {
        // The animator must produce Float values, or this cast throws.
        float offsetAlpha = (Float) animation.getAnimatedValue();
        gradientHelper.setAnimationProgress(offsetAlpha);
        if (appBar.y instanceof AnimatedBackgroundDrawable) {
            ((AnimatedBackgroundDrawable) appBar.y).setAnimationProgress(offsetAlpha);
        }
        for (AppBarLayout.e listener : (ArrayList<AppBarLayout.e>) appBar.u) {
            listener.a();
        }
    }
}
