/*
 * Animation listener for one host: the start makes host.y visible, and the end sets y fully
 * opaque, then calls B.d(null) and drops B.
 */
package ellazo;

import android.view.View;

public final class ActionModeAnimationCallback extends AnimationListenerAdapter {

    public final androidx.appcompat.app.i host;

    public ActionModeAnimationCallback(final androidx.appcompat.app.i appCompatDelegateImpl) {
        host = appCompatDelegateImpl;
    }

    @Override
    public final void onAnimationEnd() {
        host.y.setAlpha(1.0F);
        host.B.d(null);
        host.B = null;
    }

    @Override
    public final void onAnimationStart() {
        host.y.setVisibility(View.VISIBLE);
        // Insets are requested on the parent only when that parent is itself a View.
        if (host.y.getParent() instanceof View) {
            ViewCompatHelper.impl.requestApplyInsets((View) host.y.getParent());
        }
    }

}
