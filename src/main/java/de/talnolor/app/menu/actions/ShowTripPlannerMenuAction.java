/*
 * Stack menu action that selects the shared ConnectionSearch screen stack when executed.
 */
package de.talnolor.app.menu.actions;

import de.talnolor.android.R;
import de.talnolor.app.menu.navigationactions.ConnectionSearch;

import ellazo.NavigationStackScreen;

public final class ShowTripPlannerMenuAction extends ShowStackMenuAction {

    public ShowTripPlannerMenuAction(ViewNavigationProvider viewNavigationProvider) {
        // The numeric literal is passed through to super as the menu id.
        super(viewNavigationProvider, -775651618);
    }

    @Override
    public final NavigationStackScreen createNavigationAction() {
        return ConnectionSearch.INSTANCE;
    }

    @Override
    public int getTitleResId() {
        return R.string.haf_nav_title_planner;
    }

    @Override
    public int getIconResId() {
        return R.drawable.haf_action_planner;
    }

    @Override
    public boolean getShowAsActionIfRoom() {
        // Unlike the my-train action, this one asks to be shown as an action when there is room.
        return true;
    }

    @Override
    public int getPriority() {
        return 20;
    }
}
