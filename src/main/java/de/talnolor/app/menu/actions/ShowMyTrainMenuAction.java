/*
 * Stack menu action whose execute, inherited from ShowStackMenuAction, selects the shared MyTrain
 * screen stack.
 */
package de.talnolor.app.menu.actions;

import de.talnolor.android.R;
import de.talnolor.app.menu.navigationactions.MyTrain;

import ellazo.NavigationStackScreen;

public final class ShowMyTrainMenuAction extends ShowStackMenuAction {

    public ShowMyTrainMenuAction(ViewNavigationProvider viewNavigationProvider) {
        // The numeric literal is only forwarded to super as the menu id.
        super(viewNavigationProvider, -463048267);
    }

    @Override
    public final NavigationStackScreen createNavigationAction() {
        // Returns the same singleton on every call rather than a new screen.
        return MyTrain.INSTANCE;
    }

    @Override
    public int getTitleResId() {
        return R.string.haf_nav_title_mytrain;
    }

    @Override
    public int getIconResId() {
        return R.drawable.haf_action_mytrain;
    }

    @Override
    public int getPriority() {
        return 20;
    }
}
