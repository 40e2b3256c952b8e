/*
 * Runnable that shows the delegate's popup through showAtLocation and then reveals y. It first
 * cancels any ViewPropertyHolder left in B. It then either fades y from alpha 0 to 1 or sets it
 * opaque and visible at once.
 */
package ellazo;

import android.view.View;
import android.view.ViewGroup;

import java.util.WeakHashMap;

public final class ShowPopupRunnable implements Runnable {
    public final androidx.appcompat.app.i popup;

    public ShowPopupRunnable(androidx.appcompat.app.i delegate) {
        this.popup = delegate;
    }

    @Override
    public final void run() {
        androidx.appcompat.app.i delegate = this.popup;
        delegate.z.showAtLocation(delegate.y, 55, 0, 0);
        ViewPropertyHolder viewPropertyHolder = delegate.B;
        if (viewPropertyHolder != null) {
            viewPropertyHolder.cancel();
        }
        // The fade runs only when D is set and E is non-null and already laid out; otherwise the
        // immediate path at the end is taken.
        boolean animate = false;
        if (delegate.D) {
            ViewGroup group = delegate.E;
            if (group != null) {
                WeakHashMap<View, ViewPropertyHolder> animators = ViewCompatHelper.viewAnimators;
                animate = ViewCompatHelper.compat.isLaidOut(group);
            }
        }
        if (animate) {
            delegate.y.setAlpha(0.0f);
            ViewPropertyHolder animation = ViewCompatHelper.animate(delegate.y);
            animation.alpha(1.0f);
            // The holder is stored in B so that a later run can cancel it.
            delegate.B = animation;
            animation.setListener(new LineFileReader() {
                @Override
                public final void onAnimationEnd() {
                    // When the fade ends, alpha is forced to 1 and both the listener and B are
                    // cleared, so B is null once no fade is in flight.
                    androidx.appcompat.app.i target = ShowPopupRunnable.this.popup;
                    target.y.setAlpha(1.0f);
                    target.B.setListener(null);
                    target.B = null;
                }

                @Override
                public final void onAnimationStart() {
                    // Visibility changes only when the fade starts, after alpha was already set to
                    // 0, so y never shows at full opacity first.
                    ShowPopupRunnable.this.popup.y.setVisibility(0);
                }
            });
            return;
        }
        delegate.y.setAlpha(1.0f);
        delegate.y.setVisibility(0);
    }
}
