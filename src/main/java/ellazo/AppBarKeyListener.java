/*
 * Forwards key events that no view handled to the app bar behavior's static handler. It passes the
 * stored view and app bar, not the view the event arrived on.
 */
package ellazo;

import android.view.KeyEvent;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarKeyListener implements View.OnUnhandledKeyEventListener {
    public final AppBarLayout.BaseBehavior behavior;
    public final View view;
    public final AppBarLayout appBar;

    public AppBarKeyListener(AppBarLayout.BaseBehavior behavior, View view, AppBarLayout appBar) {
        this.behavior = behavior;
        this.view = view;
        this.appBar = appBar;
    }

    @Override
    public final boolean onUnhandledKeyEvent(View view, KeyEvent keyEvent) {
        AppBarLayout.BaseBehavior.D(keyEvent, this.view, appBar);
        // Returning false leaves the event unconsumed, so other listeners can still act on it.
        return false;
    }
}
