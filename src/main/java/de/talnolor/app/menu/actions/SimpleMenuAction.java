/*
 * Menu action that runs a Runnable under the given menu id; a null Runnable makes execute do
 * nothing.
 */
package de.talnolor.app.menu.actions;

import androidx.annotation.IdRes;

import ellazo.MenuAction;

public final class SimpleMenuAction extends MenuAction {

    public final Runnable action;

    public SimpleMenuAction(Runnable action, @IdRes int menuId) {
        super(menuId);
        this.action = action;
    }

    @Override
    public final void execute() {
        if (action != null) {
            action.run();
        }
    }
}
