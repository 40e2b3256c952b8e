/*
 * Base for menu actions that switch the navigator to a screen stack: subclasses pick the stack in
 * createNavigationAction, and the final execute passes it to selectStack.
 */
package de.talnolor.app.menu.actions;

import ellazo.NavigationStackScreen;
import ellazo.Navigator;
import ellazo.MenuAction;

public abstract class ShowStackMenuAction extends MenuAction {

    public final ViewNavigationProvider viewNavigationProvider;

    public interface ViewNavigationProvider {
        Navigator getViewNavigation();
    }

    public ShowStackMenuAction(ViewNavigationProvider viewNavigationProvider, int menuId) {
        super(menuId);
        this.viewNavigationProvider = viewNavigationProvider;
    }

    public abstract NavigationStackScreen createNavigationAction();

    @Override
    public final void execute() {
        // The navigator is fetched through the provider at each execute instead of being kept in a
        // field.
        viewNavigationProvider.getViewNavigation().selectStack(createNavigationAction());
    }
}
