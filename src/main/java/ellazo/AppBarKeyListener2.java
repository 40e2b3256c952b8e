/*
 * Key listener that passes every key event, together with the header view and app bar it was built
 * with, to the static AppBarLayout.BaseBehavior.D helper.
 */
package ellazo;

import android.view.KeyEvent;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarKeyListener2 implements View.OnKeyListener {
    public final AppBarLayout.BaseBehavior behavior;
    public final View headerView;
    public final AppBarLayout appBar;

    public AppBarKeyListener2(AppBarLayout.BaseBehavior behavior, View headerView, AppBarLayout appBar) {
        this.behavior = behavior;
        this.headerView = headerView;
        this.appBar = appBar;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // getClass only throws a NullPointerException early if behavior is null. The call below
        // goes through the static helper, not this instance.
        behavior.getClass();
        AppBarLayout.BaseBehavior.D(event, headerView, appBar);

        // Returning false leaves the event unconsumed, so the view's normal key handling still
        // runs.
        return false;
    }
}
