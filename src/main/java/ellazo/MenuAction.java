package ellazo;

import android.view.Menu;
import android.view.MenuItem;

import java.util.List;

/**
 * An action in a fragment's options menu: item id, title, icon and order, run when its item is
 * selected. Two actions with the same item id are equal, so a new one replaces the old one.
 */
public abstract class MenuAction {
    protected int id;
    private int titleResId;
    private int iconResId;
    private int priority;
    private boolean visible = true;
    private boolean enabled = true;
    private boolean showAsActionIfRoom = true;

    public MenuAction(int id) {
        this.id = id;
    }

    public abstract void execute();

    public int getItemId() {
        return id;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public void setTitleResId(int titleResId) {
        this.titleResId = titleResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public boolean isVisible() {
        return visible;
    }

    public MenuAction setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** A disabled action's item is shown but cannot be selected (the push center's refresh while it reloads). */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getShowAsActionIfRoom() {
        return showAsActionIfRoom;
    }

    /**
     * @param showAsActionIfRoom false keeps the item in the overflow menu even when it has an icon
     * @return this action
     */
    public MenuAction setShowAsActionIfRoom(boolean showAsActionIfRoom) {
        this.showAsActionIfRoom = showAsActionIfRoom;
        return this;
    }

    /**
     * @return the key of the tooltip shown on this action, or null for none
     */
    public String getTooltipKey() {
        return null;
    }

    /**
     * Adds this action's item to the menu: shown as an icon in the app bar when it has one, unless it
     * is kept in the overflow menu.
     */
    public void addToMenu(Menu menu) {
        MenuItem item = menu.add(Menu.NONE, getItemId(), getPriority(), getTitleResId());
        if (getIconResId() != 0) {
            item.setIcon(getIconResId());
            item.setShowAsAction(getShowAsActionIfRoom() ? MenuItem.SHOW_AS_ACTION_IF_ROOM : MenuItem.SHOW_AS_ACTION_NEVER);
        }
        item.setVisible(isVisible());
        item.setEnabled(isEnabled());
    }

    /**
     * Runs the action whose item was selected.
     *
     * @return whether one of the actions owns the item
     */
    public static boolean runSelectedAction(List<? extends MenuAction> actions, MenuItem item) {
        for (MenuAction action : actions) {
            if (action.getItemId() == item.getItemId()) {
                action.execute();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MenuAction && ((MenuAction) o).getItemId() == getItemId();
    }

    @Override
    public int hashCode() {
        return getItemId();
    }
}
