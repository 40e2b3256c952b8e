/*
 * Holds a bar and a dismiss event code, and when the animation it listens to ends, passes that
 * code to the bar's c method.
 */
package ellazo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class SnackbarAnimationEndListener extends AnimatorListenerAdapter {

    public final BaseTransientBottomBar bar;
    public final int dismissEvent;

    public SnackbarAnimationEndListener(BaseTransientBottomBar baseTransientBottomBar, int i) {
        this.bar = baseTransientBottomBar;
        this.dismissEvent = i;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.bar.c(this.dismissEvent);
    }
}
