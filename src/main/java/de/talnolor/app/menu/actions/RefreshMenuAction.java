/*
 * Wraps a caller's Runnable as a menu action with the refresh title and icon; execute only runs
 * that Runnable.
 */
package de.talnolor.app.menu.actions;

import de.talnolor.android.screennavigation.R;

import ellazo.MenuAction;

public final class RefreshMenuAction extends MenuAction {
    public final Runnable action;

    public RefreshMenuAction(int id, Runnable action) {
        super(R.string.haf_refresh);
        // The caller's id is stored in the inherited field, while super receives the title
        // resource that getTitleResId also returns.
        this.id = id;
        this.action = action;
    }

    @Override
    public final void execute() {
        action.run();
    }

    @Override
    public int getTitleResId() {
        return R.string.haf_refresh;
    }

    @Override
    public int getIconResId() {
        return R.drawable.haf_action_refresh;
    }
}
