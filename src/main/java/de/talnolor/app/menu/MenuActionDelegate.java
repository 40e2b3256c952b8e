package de.talnolor.app.menu;

/**
 * Opens and closes the menu that holds a navigation menu's view.
 */
public interface MenuActionDelegate {
    void showMenu();

    void hideMenu();
}
