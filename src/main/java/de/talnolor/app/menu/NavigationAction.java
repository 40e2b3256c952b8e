package de.talnolor.app.menu;

import androidx.activity.ComponentActivity;

import ellazo.Navigator;

/**
 * A menu entry: title and icon resources, a tag, and the action it runs.
 */
public interface NavigationAction {

    int getTitle();
    int getIcon();
    String getTag();

    void execute(ComponentActivity context, Navigator navigator);

    /**
     * defines if for this entry the badge should be used
     */
    boolean getHasBadge();
}
