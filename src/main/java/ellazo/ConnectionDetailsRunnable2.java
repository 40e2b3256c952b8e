/*
 * Runnable whose type selects one of two jobs. Type 0 closes the map on a ConnectionDetailsScreen:
 * it unbinds the map fragment and removes it in a fading child transaction. It then fades the
 * content back in, fades in the sticky container too when that is visible, refreshes the
 * navigation banner and sets mapTransitioning. Any other type unregisters an ArrowView's bearing
 * listener.
 */
package ellazo;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.FragmentManager;

import de.talnolor.android.R;
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen;
import de.talnolor.ui.view.ArrowView;
import de.talnolor.utils.ViewUtils;

public final class ConnectionDetailsRunnable2 implements Runnable {

    public final int type;
    public final Object target;

    public ConnectionDetailsRunnable2(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                ConnectionDetailsScreen connectionDetailsScreen = (ConnectionDetailsScreen) obj;
                // mapTransitioning guards the whole close: once it is set at the end, later runs
                // do nothing until the flag is cleared.
                if (!connectionDetailsScreen.mapTransitioning) {
                    BaseFragment baseFragment = connectionDetailsScreen.mapScreen;
                    if (baseFragment != null) {
                        baseFragment.unbind();
                    }
                    FragmentManager childFragmentManager = connectionDetailsScreen.getChildFragmentManager();
                    // Throws a NullPointerException here if there is no child fragment manager,
                    // before any transaction starts.
                    childFragmentManager.getClass();
                    androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
                    // enter, exit and pop animations of the transaction
                    transaction.setCustomAnimations(R.anim.haf_fade_in, R.anim.haf_fade_out, 0, 0);
                    // With no map fragment the transaction commits empty, yet the content is still
                    // shown and the flag is still set.
                    if (baseFragment != null) {
                        transaction.remove(baseFragment);
                    }
                    transaction.commit();
                    View view = connectionDetailsScreen.contentContainer;
                    if (view != null) {
                        // 0 is View.VISIBLE; the container must be visible before its fade-in
                        // animation can be seen.
                        view.setVisibility(0);
                        Animation animationLoadAnimation = AnimationUtils.loadAnimation(connectionDetailsScreen.getContext(), R.anim.haf_fade_in);
                        animationLoadAnimation.setAnimationListener(connectionDetailsScreen.new MapHideAnimationListener());
                        connectionDetailsScreen.contentContainer.startAnimation(animationLoadAnimation);
                        // The sticky container gets its own fade-in only if it is already visible,
                        // and its listener is built with true.
                        if (ViewUtils.isVisible(connectionDetailsScreen.stickyContainer)) {
                            Animation animationLoadAnimation2 = AnimationUtils.loadAnimation(connectionDetailsScreen.getContext(), R.anim.haf_fade_in);
                            animationLoadAnimation2.setAnimationListener(connectionDetailsScreen.new StickyVisibilityListener(true));
                            connectionDetailsScreen.stickyContainer.startAnimation(animationLoadAnimation2);
                        }
                    }
                    NavigationBannerHelper.update(connectionDetailsScreen.requireActivity(), connectionDetailsScreen.supportsNavigationBanner());
                    connectionDetailsScreen.mapTransitioning = true;
                    return;
                }
                return;
            default:
                ((ArrowView) obj).unregisterBearingListener();
                return;
        }
    }
}
